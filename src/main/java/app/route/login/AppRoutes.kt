package app.route.login

import android.os.Bundle
import androidx.annotation.IdRes
import app.router.RouteTargetType
import app.router3.RouteInfo
import app.router3.RoutingIds
import com.torlanix.nineyirouter.ContentIdInfoAction
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The Helper gateway for the routes defined by app.
 */
object AppRoutes {

    @JvmStatic
    fun fragmentRoute(key: String, @IdRes id: Int, routeInfoAction: ((RouteInfo) -> Unit)?): RouteMeta {
        // Looks the route up by key rather than by routing id.
        val routeMeta = NyRouter.findRouteByPath(key)
        when (routeMeta.type) {
            RouteTargetType.FRAGMENT -> {
                // Only fragment routes get the container id used to place the fragment.
                routeMeta.applyExtras(ContentIdInfoAction(id))
            }
            RouteTargetType.UNKNOWN -> {
                // Unknown route types get no content id.
            }
            else -> {
                // Activity and other non-fragment routes are rejected here, before any extras are
                // applied.
                throw IllegalArgumentException("this should be used for fragment route type")
            }
        }
        // Runs after the content id action, and a null action still adds a no-op extra.
        routeMeta.applyExtras { routeInfoAction?.invoke(this) }
        return routeMeta
    }

    @JvmStatic
    @JvmOverloads
    fun couponDetailRoute(
        couponId: Long,
        slaveId: Long,
        from: String
    ): RouteMeta {
        return NyRouter.findRouteByResId(RoutingIds.routingCouponDetailActivity)
            .applyExtras {
                setRouteArgs(CouponDetailArgsBundle(couponId, slaveId, from))
            }
    }

    @JvmStatic
    @JvmOverloads
    fun couponProductRoute(
        couponId: Long,
        slaveId: Long,
        from: String
    ): RouteMeta {
        return NyRouter.findRouteByResId(RoutingIds.routingCouponProductActivity)
            .applyExtras {
                setRouteArgs(CouponProductArgsBundle(couponId, slaveId, from))
            }
    }

    @JvmStatic
    @JvmOverloads
    fun couponSelectStoreRoute(
        couponJsonStr: String,
        extraUrl: String?
    ): RouteMeta {
        return NyRouter.findRouteByResId(RoutingIds.routingCouponSelectStoreWebViewFragment)
            .applyExtras {
                setRouteArgs(CouponSelectStoreArgsBundle(couponJsonStr, extraUrl))
            }
    }

    /**
     * Defaults: flags 0 adds no intent flags, and requestCode -1 is kept as given. Extras are
     * always null on this path.
     */
    fun externalDestinationRoute(
        dataUrl: String,
        flags: Int = 0,
        requestCode: Int = -1,
        action: String
    ): RouteMeta {
        return NyRouter.findRouteByResId(RoutingIds.routingExternalDestination).applyExtras(
            ExternalDestinationRouteLambda(
                dataUrl = dataUrl,
                flags = flags,
                requestCode = requestCode,
                action = action,
                extras = null
            )
        )
    }

    /**
     * fragmentContainerId defaults to -1 and isOpenFlow to false; both go unchanged into
     * LoginChecksumRouteAction.
     */
    fun loginChecksumRoute(
        countryCode: String?,
        aliasCode: String?,
        countryProfileId: Int,
        phoneNumber: String?,
        verifyType: String,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String?,
        isOpenFlow: Boolean = false,
        fragmentContainerId: Int = -1
    ): RouteMeta {
        return NyRouter.findRouteByResId(RoutingIds.routingLoginChecksumFragment).applyExtras(
            LoginChecksumRouteAction(
                countryCode = countryCode,
                aliasCode = aliasCode,
                countryProfileId = countryProfileId,
                phoneNumber = phoneNumber,
                verifyType = verifyType,
                fromResetFlow = fromResetFlow,
                isSmsOutOfLimit = isSmsOutOfLimit,
                token = token,
                isOpenFlow = isOpenFlow,
                fragmentContainerId = fragmentContainerId
            )
        )
    }

    /**
     * Delegates with every default, so no target route runs after login and no fields are
     * prefilled.
     */
    @JvmStatic
    @JvmOverloads
    fun loginRoute(): RouteMeta = loginMainRoute()

    /**
     * The function to open login flow by route meta
     *
     * @param routeMeta the route meta to open after the login flow.
     * @param fragmentName the fragment to show after the login flow (LoginMainActivityArgs.realFragmentName).
     * @param scheme the scheme to open after the login flow (realScheme)
     * @param arguments data bundle passed along to that fragment (realArguments)
     * @param token an auth token already obtained, e.g. from a third party (authToken)
     * @param redirectOnLoginSuccesUrl the url opened when login succeeds (redirectUrl)
     * @param clearTopAfterLogin whether the activities above are cleared after login
     */
    fun loginMainRoute(
        routeMeta: RouteMeta? = null,
        fragmentName: String? = null,
        scheme: String? = null,
        arguments: Bundle? = null,
        token: String? = null,
        redirectOnLoginSuccesUrl: String? = null,
        clearTopAfterLogin: Boolean = false
    ): RouteMeta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainActivity).applyExtras(
        LoginMainActivityRouteAction(
            routeMeta = routeMeta,
            countryCode = fragmentName,
            aliasCode = scheme,
            extras = arguments,
            phoneNumber = token,
            verifyType = redirectOnLoginSuccesUrl,
            isOpenFlow = clearTopAfterLogin
        )
    )

    @JvmStatic
    @JvmOverloads
    fun shopCouponDetailRoute(
        couponId: Long,
        isTakeDirect: Boolean
    ): RouteMeta {
        // isTakeDirect goes into CouponTakeBundle next to the coupon id.
        return NyRouter.findRouteByResId(RoutingIds.routingShopCouponDetailActivity)
            .applyExtras {
                setRouteArgs(CouponTakeBundle(couponId, isTakeDirect))
            }
    }
}
