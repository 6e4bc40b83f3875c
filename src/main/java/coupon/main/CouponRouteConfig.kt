package coupon.main

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupon2.CouponCategory
import app.router3.RouteInfo

/**
 * Describes how one coupon category is routed: where the resulting fragment goes and which
 * arguments it gets. The route is guarded by a login interceptor whose enter action is supplied
 * here.
 */
class CouponRouteConfig(
    private val tag: String,
    private val tab: CouponCategory,
    private val fragment: CouponMainFragment
) : (RouteInfo) -> Unit {
    override fun invoke(routerConfig: RouteInfo) {
            routerConfig.apply {
                addResultAction(CouponMainFragmentArgs(tag))
                // The provider is passed, not its bundle, so arguments reflect the view model
                // state at the moment they are requested.
                setRouteArgs(CouponMainArgsProvider(tab, fragment))
                addInterceptor(LoginInterceptor::class, LoginInterceptorConfig(tab, fragment))
            }
        }
}
