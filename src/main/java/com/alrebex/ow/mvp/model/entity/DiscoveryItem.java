package com.alrebex.ow.mvp.model.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer of the discovery list: the app to play, its reward (per step for play-time tasks,
 * per event for event tasks) and its tracking links.
 */
public class DiscoveryItem {
    private int offerId;
    private int taskId;
    private int taskType = 1;
    private String packageName = "";
    private String appName = "";
    private String title = "";
    private String description = "";
    private String iconUrl = "";
    private String imageUrl = "";
    private int totalReward;
    private int finishTime;
    private String impressionId = "";
    private String clickId = "";
    private final List<TaskItem> timeTaskList = new ArrayList<>();
    private final List<TaskEventBean> eventTaskList = new ArrayList<>();

    public void parseFromJson(JSONObject json) {
        if (json == null) return;
        offerId = json.optInt("offer_id");
        taskId = json.optInt("task_id");
        taskType = json.optInt("task_type", 1);
        packageName = json.optString("package_name");
        appName = json.optString("app_name");
        title = json.optString("task_name");
        description = json.optString("task_introduction");
        iconUrl = json.optString("task_icon");
        imageUrl = json.optString("task_image_material");
        totalReward = json.optInt("total_reward");
        finishTime = json.optInt("f_time");
        impressionId = json.optString("impression_url");
        clickId = json.optString("click_url");
        JSONArray awards = json.optJSONArray("task_award");
        for (int i = 0; awards != null && i < awards.length(); i++) {
            TaskItem item = TaskItem.Companion.parseFromJson(awards.optJSONObject(i), -1);
            if (item != null) timeTaskList.add(item);
        }
        JSONArray events = json.optJSONArray("task_event");
        for (int i = 0; events != null && i < events.length(); i++) {
            TaskEventBean event = TaskEventBean.Companion.parseFromJson(events.optJSONObject(i));
            if (event != null) eventTaskList.add(event);
        }
    }

    /** 1: a play-time offer, 2: an event offer (the list's view types). */
    public int getItemType() {
        return taskType == 1 ? 1 : 2;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public String getClickId() {
        return clickId;
    }

    public List<TaskItem> getTimeTaskList() {
        return timeTaskList;
    }

    public List<TaskEventBean> getEventTaskList() {
        return eventTaskList;
    }
}
