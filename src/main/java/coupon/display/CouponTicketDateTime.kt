package coupon.display

import android.text.format.DateFormat

/**
 * A null timeLong pairs naturally with NoTime, when no date is shown.
 */
data class CouponTicketDateTime(
    val timeLong: Long?,
    val textType: TextType,
) {
    /**
     * Dividing and then multiplying by 1000 drops the milliseconds, e.g. 1700000000999 becomes
     * 1700000000000 before formatting. A null time leaves timeStr null.
     * The date is formatted in the device's default time zone, so the same instant can show a
     * different day on another device.
     */
    val timeStr: String? get() = timeLong?.let { it / 1000 }?.let { DateFormat.format("yyyy-MM-dd", it * 1000).toString() }
}
