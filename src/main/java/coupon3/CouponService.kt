/*
 * Contract of a coupon module provider: a title, the enabled settings, setup with the Application,
 * and opening a coupon link or reward offer with a loggedIn callback.
 */
package coupon3

import android.app.Application
import android.content.Context
import app.modules.ModuleProvider

interface CouponService : ModuleProvider {

    fun getTitle(): String

    fun getEnabledState(): CouponSettings

    fun initialize(application: Application)

    fun openLink(
        context: Context,
        couponId: String?,
        loggedIn: () -> Unit
    )

    fun showOffer(
        context: Context,
        source: String?,
        type: RewardType,
        loggedIn: () -> Unit
    )
}
