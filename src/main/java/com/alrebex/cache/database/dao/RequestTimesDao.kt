/*
 * Counts requests per unit id for the current day. Each RequestTimes row holds a count and an
 * expiry set to 23:59:59 of the local day. getRequestTimes treats a row past its expiry as zero.
 * updateRequestTimes adds one to a live count, or starts again at one, and passes the result to
 * innerUpdateRequestTimes, which renews the expiry and updates or inserts the row.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import java.util.Calendar

class RequestTimesDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    @Throws
    fun getByUnitId(@Parameter(columnName = "unit_id") unitId: String): RequestTimes? {
        return select(RequestTimes::class.java, { arrayOf(unitId) }, null, null, 1).firstOrNull()
    }

    @Throws
    fun getRequestTimes(unitId: String): Int {
        val item = getByUnitId(unitId)
        return if (item != null && System.currentTimeMillis() <= item.timeStamp) {
            item.reqTimes
        } else {
            // 超过失效时间或者没有数据了
            0
        }
    }

    /**
     * 更新请求次数
     * @param unitId
     */
    @Throws
    fun updateRequestTimes(unitId: String): Int {
        val item = getByUnitId(unitId)
        var times = 1
        // An expired row still exists, so the count starts again at 1 but is written with update,
        // not insert. A live count of 3 becomes 4.
        if (item != null && System.currentTimeMillis() <= item.timeStamp) {
            times = item.reqTimes + 1
        }
        innerUpdateRequestTimes(unitId, times, item != null)
        return times
    }

    /**
     * inner use
     * @param unitId
     * @param reqTimes
     * @param  isUpdate
     */
    @Throws
    fun innerUpdateRequestTimes(
        @Parameter(columnName = "unit_id") unitId: String,
        reqTimes: Int,
        isUpdate: Boolean
    ) {
        val finalTotalTime = endOfToday()
        val item = RequestTimes(unitId, finalTotalTime, reqTimes)
        // isUpdate must say whether a row for unitId already exists, because this method does not
        // check.
        if (isUpdate) {
            update(item, { arrayOf(unitId) }, null)
        } else {
            insert(item)
        }
    }

    private fun endOfToday(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.timeInMillis
    }
}
