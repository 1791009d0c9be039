package com.alrebex.ow.core.bean;

import com.alrebex.ow.mvp.model.entity.DiscoveryItem;
import com.alrebex.ow.mvp.model.entity.TaskItem;
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo;
import com.alrebex.rcommonlib.freeza.annotation.Entity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** An offer the user opened from the wall (clickTime) whose app is not yet installed or opened. */
@Entity(tableName = "ow_unaction_task")
public class UnActionTask {
    @ColumnInfo(name = "campaign_id")
    private String campaignId = "";
    @ColumnInfo(name = "unit_id")
    private String unitId = "";
    @ColumnInfo(name = "package_name")
    private String packageName = "";
    @ColumnInfo(name = "icon_url")
    private String iconUrl = "";
    @ColumnInfo(name = "task_type")
    private int taskType;
    @ColumnInfo(name = "task_id")
    private int taskId;
    @ColumnInfo(name = "click_time")
    private long clickTime;
    @ColumnInfo(name = "task_json")
    private String taskJson = "[]";

    public UnActionTask parseFromDiscoveryItem(DiscoveryItem item) {
        campaignId = String.valueOf(item.getOfferId());
        packageName = item.getPackageName();
        iconUrl = item.getIconUrl();
        taskType = item.getTaskType();
        taskId = item.getTaskId();
        clickTime = System.currentTimeMillis();
        taskJson = UsageBean.Companion.taskListToJson(item.getTimeTaskList());
        return this;
    }

    public List<TaskItem> taskJsonToList() {
        List<TaskItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(taskJson);
            for (int i = 0; i < array.length(); i++) {
                TaskItem item = TaskItem.Companion.parseFromJson(array.getJSONObject(i), -1);
                if (item != null) list.add(item);
            }
        } catch (Exception ignored) {
            // no tasks
        }
        return list;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }
}
