/*
 * Keeps UnActionTask rows per campaign id and returns those clicked recently. The upsert selects
 * by campaign_id, inserting when no row exists and otherwise updating by that id.
 * getEffectiveUnActionTask filters on click_time against a cutoff.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UnActionTaskDao(db: FreezaDatabaseHelper) : FreezaDao(db) {


    private fun queryByCampaignId(
        @Parameter(columnName = "campaign_id")
        campaignId: String
    ): List<UnActionTask> {
        return select(
            UnActionTask::class.java,
            { arrayOf(campaignId) },
            null,
            null,
            null
        )
    }

    /**
     *  如果有则更新，如果没有则插入
     */
    fun addOrUpdateUnActionTask(
        unActionTask: UnActionTask, @Parameter(
            columnName = "campaign_id"
        ) campaignId: String = unActionTask.campaignId
    ) {
        // An empty result is the only case that inserts; any number of matches goes to update.
        val results = queryByCampaignId(campaignId)
        if (results.isEmpty()) {
            insert(unActionTask)
        } else {
            update(unActionTask, { arrayOf(campaignId) }, null)
        }
    }

    /**
     *  被点击时间与当前时间大于10分钟的不查询
     */
    fun getEffectiveUnActionTask(
        @Parameter(columnName = "click_time")
        clickTime: Long = System.currentTimeMillis() - 10 * 60 * 1000
    ): List<UnActionTask> {
        // With ">", a task with click_time 400,000 is dropped while one at 400,001 is returned;
        // callers may pass their own cutoff instead.
        return select(
            UnActionTask::class.java,
            { arrayOf(clickTime) },
            { arrayOf(">") },
            null,
            null
        )
    }
}
