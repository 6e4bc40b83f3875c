/*
 * Stores a pending coupon ID and code in a private SharedPreferences file through property
 * delegates, with defaults of 0 and an empty string.
 */
package app.coupon.list

import android.content.Context
import app.sharedprefs.PreferenceDelegate

internal class CouponTaskPrefs(val context: Context) {

    private val sharePrefs = lazy { context.getSharedPreferences("com.torlanix.module.coupon.uiv2.CouponTask", Context.MODE_PRIVATE) }

    /**
     * Reading sharePrefs.value here opens the preferences file during construction.
     */
    private val pendingCouponIdPref = PreferenceDelegate(sharePrefs.value, "com.torlanix.module.coupon.uiv2.CouponTask.PendingCouponId", 0L)
    private val pendingCouponCodePref = PreferenceDelegate(sharePrefs.value, "com.torlanix.module.coupon.uiv2.CouponTask.PendingCouponCode", "")

    var pendingCollectCouponId: Long by pendingCouponIdPref
    var pendingCollectCouponCode: String by pendingCouponCodePref
}
