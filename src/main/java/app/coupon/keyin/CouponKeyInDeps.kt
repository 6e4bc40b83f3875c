/*
 * Groups the coupon key-in dependencies: the AppConfig object, a CouponTaskPrefs built from the
 * Context, and an AppPreferences.
 */
package app.coupon.keyin

import android.content.Context
import com.torlanix.base.config.AppConfig
import app.coupon.list.CouponTaskPrefs
import app.startup3.AppPreferences

class CouponKeyInDeps(
    context: Context
) {

    val config: AppConfig = AppConfig

    internal val repository = CouponTaskPrefs(context)

    val tracker = AppPreferences()
}
