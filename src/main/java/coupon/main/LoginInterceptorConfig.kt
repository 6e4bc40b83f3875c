/*
 * Makes the login interceptor for a coupon route open the login-required dialog for that category
 * when the interceptor is entered.
 */
package coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupon2.CouponCategory
import app.route.RouteInterceptorEntry

class LoginInterceptorConfig(
    private val tab: CouponCategory,
    private val fragment: CouponMainFragment
) : (RouteInterceptorEntry) -> Unit {
    override fun invoke(config: RouteInterceptorEntry) {
        config.config.enterAction = LoginRequiredDialog(tab, fragment)
    }
}
