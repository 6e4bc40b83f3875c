package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs]
 */
class CouponSelectStoreArgsBundle(
    private val couponJsonStr: String,
    private val extraUrl: String?
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        // extraUrl may be null and is passed on as null, while couponJsonStr is always required.
        return CouponSelectStoreWebViewFragmentArgs(
            couponJsonStr = couponJsonStr,
            extraUrl = extraUrl
        ).toBundle()
    }
}
