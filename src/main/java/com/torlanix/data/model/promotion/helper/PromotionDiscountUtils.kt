package com.torlanix.data.model.promotion.helper

import java.util.concurrent.TimeUnit

/**
 * Time checks behind the promotion tags: "ending soon" for a promotion that ends within a day, and
 * "new" for one that started within the last day. Times are epoch milliseconds.
 */
object PromotionDiscountUtils {

    private val ONE_DAY_MS = TimeUnit.DAYS.toMillis(1)

    /** True when [endTime] is still ahead of [now] but less than 24 hours away. */
    @JvmStatic
    fun isEndTimeLessThan24hours(now: Long, endTime: Long): Boolean {
        val remaining = endTime - now
        return remaining in 0 until ONE_DAY_MS
    }

    /** True when [startTime] has passed, less than 24 hours before [now]. */
    @JvmStatic
    fun isStartTimeLessThan24hours(now: Long, startTime: Long): Boolean {
        val elapsed = now - startTime
        return elapsed in 0 until ONE_DAY_MS
    }
}
