/*
 * Classifies coupons by their lower-cased kind string and checks whether a time point read from
 * MigrationPreferences, appRegisterTime, falls inside a coupon's date range. The kind checks
 * compare fixed lowercase literals against the result of StringUtils.toLowerCaseLocale, so a kind
 * matches regardless of the case it was stored in. Both period checks include their end points.
 */
package app.coupon4

import app.image.StringUtils
import app.startup3.AppContextHolder
import app.startup3.MigrationPreferences
import app.promotion.StringRes2
import com.torlanix.data.model.php.PhpCouponItem
import coupon4.CouponCheckData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object CouponHelper {
    @JvmStatic
    fun isAppFirstDownloadKind(kind: String): Boolean {
        return StringUtils.toLowerCaseLocale(kind) == "appfirstdownload"
    }

    @JvmStatic
    fun isSpecialCoupon(item: PhpCouponItem): Boolean {
        // A missing coupon counts as not special rather than failing.
        val coupon = item.coupon ?: return false
        val kind = StringUtils.toLowerCaseLocale(coupon.kind)
        return kind == "opencard" ||
            kind == "birthday" ||
            kind == "vip" ||
            kind == "fennoza"
    }

    /**
     * Returns the first item in list order whose coupon kind matches appfirstdownload, the same
     * test isAppFirstDownloadKind makes. Items with a null coupon or kind are skipped, and a null
     * list or a list with no match gives null.
     */
    fun findAppFirstDownloadCoupon(coupons: ArrayList<PhpCouponItem>?): PhpCouponItem? {
        if (coupons != null) {
            for (item in coupons) {
                item.coupon?.kind?.let { kind ->
                    if (StringUtils.toLowerCaseLocale(kind) == "appfirstdownload") {
                        return item
                    }
                }
            }
        }
        return null
    }

    fun findAppFirstDownloadItem(coupons: List<CouponCheckData>?): CouponCheckData? {
        if (coupons != null) {
            for (item in coupons) {
                item.kind.let { kind ->
                    if (StringUtils.toLowerCaseLocale(kind) == "appfirstdownload") {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * Both bounds are inclusive: with start 100 and end 200, a register time of 200 gives true and
     * 201 gives false.
     */
    fun isWithinPeriod(startTime: Long, endTime: Long): Boolean {
        val appRegisterTime = MigrationPreferences.getInstance().appRegisterTime
        return startTime <= appRegisterTime && appRegisterTime <= endTime
    }

    fun isInValidPeriod(item: PhpCouponItem): Boolean {
        var isTimeValid = false
        try {
            val now = MigrationPreferences.getInstance().appRegisterTime
            val dateStart = SimpleDateFormat(
                AppContextHolder.appContext.resources.getString(
                    StringRes2.date_format_yyyy_mm_dd_hh_mm_ss
                ),
                Locale.getDefault()
            ).parse(item.start_date)?.time

            val dateEnd = SimpleDateFormat(
                AppContextHolder.appContext.resources.getString(
                    StringRes2.date_format_yyyy_mm_dd_hh_mm_ss
                ),
                Locale.getDefault()
            ).parse(item.end_date)?.time

            // Both parsed dates must be present, and the register time is compared with their
            // Date.time values inclusively; a ParseException leaves the result false.
            isTimeValid = dateStart != null && dateEnd != null && dateStart <= now && now <= dateEnd
        } catch (e: ParseException) {
            e.stackTrace
        }
        return isTimeValid
    }
}
