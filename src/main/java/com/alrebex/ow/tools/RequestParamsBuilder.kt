/*
 * Builds request parameter maps. Each starts from ParamsTool's common parameters plus user_id, and
 * the unit, task and step variants add their own keys on top.
 */
package com.alrebex.ow.tools

import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import com.tinsot.TinsotSDK

object RequestParamsBuilder {

    /**
     * put replaces any existing entry, so the user_id given here overrides a same-named key from
     * the common parameters.
     */
    private fun buildBaseParams(userId: String): MutableMap<String, Any> {
        return ParamsTool.structureCommonParams().apply {
            put("user_id", userId)
        }
    }

    fun buildUserParams(userId: String): MutableMap<String, Any> {
        return ParamsTool.structureCommonParams().apply {
            put("user_id", userId)
        }
    }

    fun buildUnitParams(unitId: String, userId: String, adType: Int, offset: Int): MutableMap<String, Any> {
        return buildBaseParams(userId).apply {
            put("unit_id", unitId)
            put("offset", offset)
            put("ad_type", adType)

            // Any Throwable from TinsotSDK.getRuId becomes an empty string, so the map is still
            // built and returned.
            val ruid = try {
                TinsotSDK.getRuId()
            } catch (e: Throwable) {
                ""
            }
            RXLogUtil.d("get ruid is $ruid")
            // fpid is put only for a non-empty id, so the key is absent rather than blank when the
            // id is unavailable.
            if (ruid.isNotEmpty()) {
                put("fpid", ruid)
            }
        }
    }

    fun buildTaskParams(
        unitId: String,
        userId: String,
        offerId: String,
        taskId: Int
    ): MutableMap<String, Any> {
        return buildBaseParams(userId).apply {
            put("unit_id", unitId)
            put("offer_id", offerId)
            put("task_id", taskId)
        }
    }

    fun buildStepParams(
        userId: String,
        offerId: String,
        step: Int
    ): MutableMap<String, Any> {
        return buildBaseParams(userId).apply {
            put("offer_id", offerId)
            put("step", step)
        }
    }

    fun buildUserIdParams(userId: String): MutableMap<String, Any> {
        return buildBaseParams(userId)
    }
}
