/*
 * Builds RouteMeta objects for navigation. Each AppRoutes extension looks up its route in NyRouter
 * by a fixed path string. Where the screen takes arguments, it attaches them through applyExtras,
 * either with a binder object or with an inline block that sets routeArgs to a fresh Bundle.
 * Routes without arguments come back exactly as the lookup returned them. RouteMetaFactory then
 * exposes all of these builders as static functions, several of them under more than one name.
 */
package app.routing

import android.os.Bundle
import app.route.login.AppRoutes
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * AddOnsExtraPurchaseListWebArgsBinder writes the arguments, and apply hands back the same
 * RouteMeta that findRouteByPath returned.
 */
fun AppRoutes.addOnsExtraPurchaseListWebRoute(args: AddOnsExtraPurchaseListWebArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb").apply {
        applyExtras(AddOnsExtraPurchaseListWebArgsBinder(args))
    }
}

/**
 * Same shape as the builder above; here ProductPageArgsBundler produces the argument bundle.
 */
fun AppRoutes.productPageActivityRoute(args: ProductPageActivityArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.ProductPageActivity").apply {
        applyExtras(ProductPageArgsBundler(args))
    }
}

fun AppRoutes.brandSalePageRoute(arg: BrandSalePageArg): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.brands.BrandSalePageActivity").apply {
        applyExtras(BrandSalePageArgBinder(arg))
    }
}

fun AppRoutes.selraRelWebRoute(args: SelraRelWebArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.SelraRelWeb").apply {
        applyExtras(SelraRelWebArgsBundler(args))
    }
}

/**
 * All seven keys are written whatever their values, each named after the WebActivityArgs property
 * it comes from, and targetArguments nests a whole Bundle inside the route bundle. This path sits
 * under the web package rather than under router.args as the other paths do.
 */
fun AppRoutes.webViewContentActivityRoute(args: WebActivityArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.web.WebViewContentActivity").apply {
        applyExtras {
            routeArgs = Bundle().apply {
                putArgIn<String>(args.targetName, "targetName")
                putArgIn<String>(args.extraHtml, "extraHtml")
                putArgIn<String>(args.extraUrl, "extraUrl")
                putArgIn<Boolean>(args.isOpenFromCart, "isOpenFromCart")
                putArgIn<Boolean>(args.isModifyTitle, "isModifyTitle")
                putArgIn<Boolean>(args.shouldLoadHomeBtn, "shouldLoadHomeBtn")
                putArgIn<Bundle>(args.targetArguments, "targetArguments")
            }
        }
    }
}

/**
 * tab is always written, as its enum name. Every other field is written only when it is non-null,
 * so a screen reading the bundle sees a missing key for an unset field rather than a placeholder.
 */
fun AppRoutes.couponMainActivityV2Route(arg: CouponMainActivityV2Arg): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.coupon.CouponMainActivityV2").apply {
        applyExtras {
            routeArgs = Bundle().apply {
                putArgIn<String>(arg.tab.name, "tab")
                arg.couponType?.let { putArgIn<String>(it.name, "couponType") }
                // Both ids are widened with toLong() before storing, so these keys always hold a
                // Long; for example, an id of 7 is stored as 7L.
                arg.customTypeId?.let { putArgIn<Long>(it.toLong(), "customTypeId") }
                // channel and sort are stored as the objects themselves, while tab and couponType
                // are stored by name.
                arg.channel?.let { putArgIn<CouponChannel>(it, "channel") }
                arg.customCatalogId?.let { putArgIn<Long>(it.toLong(), "customCatalogId") }
                arg.sort?.let { putArgIn<CouponSort>(it, "sort") }
                // urlSource contributes only its value property.
                arg.urlSource?.let { putArgIn<String>(it.value, "urlSource") }
                arg.urlCouponCode?.let { putArgIn<String>(it, "urlCouponCode") }
            }
        }
    }
}

fun AppRoutes.memberCardManagerActivityRoute(args: MemberCardManagerActivityArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.MemberCardManagerActivity").apply {
        applyExtras(MemberCardManagerArgsBundler(args))
    }
}

/**
 * All five keys are written unconditionally, including both password flags and countryProfileId as
 * an Int.
 */
fun AppRoutes.verifyPhoneOnlyActivityRoute(args: VerifyPhoneOnlyActivityArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.VerifyPhoneOnlyActivity").apply {
        applyExtras {
            routeArgs = Bundle().apply {
                putArgIn<Boolean>(args.shouldSetPassword, "shouldSetPassword")
                putArgIn<Boolean>(args.shouldGoToSetPasswordDirectly, "shouldGoToSetPasswordDirectly")
                putArgIn<String>(args.phone, "phone")
                putArgIn<String>(args.countryCode, "countryCode")
                putArgIn<Int>(args.countryProfileId, "countryProfileId")
            }
        }
    }
}

/**
 * Returned just as findRouteByPath gives it, with no extras attached; memberLoyaltyPointRoute and
 * hotSaleRankingActivityRoute work the same way.
 */
fun AppRoutes.navigationPageActivityRoute(): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.NavigationPageActivity")
}

fun AppRoutes.memberLoyaltyPointRoute(): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

/**
 * MainActivityBundleInit does the argument writing for this route.
 */
fun AppRoutes.mainActivityRoute(args: MainActivityArgs): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.MainActivity").apply {
        applyExtras(MainActivityBundleInit(args))
    }
}

fun AppRoutes.hotSaleRankingActivityRoute(): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.HotSaleRankingActivity")
}

/**
 * couponId is always written. couponType passes through orEmpty(), so that key is present even
 * when couponType or its value is null, unlike the optional keys in couponMainActivityV2Route.
 */
fun AppRoutes.teltaDorActivityRoute(arg: TeltaDorActivityArg): RouteMeta {
    return NyRouter.findRouteByPath("com.torlanix.base.router.args.coupon.TeltaDorActivity").apply {
        applyExtras {
            routeArgs = Bundle().apply {
                putArgIn<Long>(arg.couponId, "couponId")
                putArgIn<String>(arg.couponType?.value.orEmpty(), "couponType")
            }
        }
    }
}

/**
 * Static entry point to the route builders above, for callers that do not go through AppRoutes
 * (Kotlin callers write RouteMetaFactory.x(...), Java callers the same as a static call). Several
 * builders are reached under more than one name; each name leads to the same builder.
 */
object RouteMetaFactory {
    @JvmStatic
    fun addOnsExtraPurchaseListWebRoute(args: AddOnsExtraPurchaseListWebArgs): RouteMeta = AppRoutes.addOnsExtraPurchaseListWebRoute(args)

    @JvmStatic
    fun productPageActivityRoute(args: ProductPageActivityArgs): RouteMeta = AppRoutes.productPageActivityRoute(args)

    @JvmStatic
    fun brandSalePageRoute(arg: BrandSalePageArg): RouteMeta = AppRoutes.brandSalePageRoute(arg)

    @JvmStatic
    fun selraRelWebRoute(args: SelraRelWebArgs): RouteMeta = AppRoutes.selraRelWebRoute(args)

    /**
     * A second name for selraRelWebRoute.
     */
    @JvmStatic
    fun createSelraRelWeb(args: SelraRelWebArgs): RouteMeta = AppRoutes.selraRelWebRoute(args)

    @JvmStatic
    fun webViewContentActivityRoute(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    /**
     * webActivityRoute, createWebRoute, toRouteMeta, myTradesActivityRoute and
     * create(WebActivityArgs) all build the web view content route with the same seven keys.
     */
    @JvmStatic
    fun webActivityRoute(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    @JvmStatic
    fun createWebRoute(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    @JvmStatic
    fun toRouteMeta(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    @JvmStatic
    fun myTradesActivityRoute(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    /**
     * This overload is distinguished from create() and create(path, args) only by its parameter
     * list, so a call that passes WebActivityArgs lands here.
     */
    @JvmStatic
    fun create(args: WebActivityArgs): RouteMeta = AppRoutes.webViewContentActivityRoute(args)

    @JvmStatic
    fun couponMainActivityV2Route(arg: CouponMainActivityV2Arg): RouteMeta = AppRoutes.couponMainActivityV2Route(arg)

    @JvmStatic
    fun memberCardManagerActivityRoute(args: MemberCardManagerActivityArgs): RouteMeta = AppRoutes.memberCardManagerActivityRoute(args)

    @JvmStatic
    fun verifyPhoneOnlyActivityRoute(args: VerifyPhoneOnlyActivityArgs): RouteMeta = AppRoutes.verifyPhoneOnlyActivityRoute(args)

    @JvmStatic
    fun createVerifyPhoneOnlyRoute(args: VerifyPhoneOnlyActivityArgs): RouteMeta = AppRoutes.verifyPhoneOnlyActivityRoute(args)

    /** The side bar is the navigation page activity. */
    @JvmStatic
    fun navigationPageActivityRoute(): RouteMeta = AppRoutes.navigationPageActivityRoute()

    /**
     * getNavigationPageActivityRoute, sideBar and create() are further names for the same
     * argument-less lookup.
     */
    @JvmStatic
    fun getNavigationPageActivityRoute(): RouteMeta = AppRoutes.navigationPageActivityRoute()

    @JvmStatic
    fun sideBar(): RouteMeta = AppRoutes.navigationPageActivityRoute()

    @JvmStatic
    fun create(): RouteMeta = AppRoutes.navigationPageActivityRoute()

    @JvmStatic
    fun memberLoyaltyPointRoute(): RouteMeta = AppRoutes.memberLoyaltyPointRoute()

    @JvmStatic
    fun mainActivityRoute(args: MainActivityArgs): RouteMeta = AppRoutes.mainActivityRoute(args)

    /**
     * A second name for mainActivityRoute.
     */
    @JvmStatic
    fun createMainActivityRoute(args: MainActivityArgs): RouteMeta = AppRoutes.mainActivityRoute(args)

    @JvmStatic
    fun hotSaleRankingActivityRoute(): RouteMeta = AppRoutes.hotSaleRankingActivityRoute()

    @JvmStatic
    fun teltaDorActivityRoute(arg: TeltaDorActivityArg): RouteMeta = AppRoutes.teltaDorActivityRoute(arg)

    /**
     * A second name for teltaDorActivityRoute.
     */
    @JvmStatic
    fun teltaDorRoute(arg: TeltaDorActivityArg): RouteMeta = AppRoutes.teltaDorActivityRoute(arg)

    /** The route registered under [path], without arguments. */
    @JvmStatic
    fun fromPath(path: String): RouteMeta = NyRouter.findRouteByPath(path)

    /** The route registered under [path], carrying [args] as its arguments. */
    @JvmStatic
    fun create(path: String, args: Bundle): RouteMeta = NyRouter.findRouteByPath(path).apply {
        // routeArgs is set to the caller's Bundle, so its keys are whatever the caller put there
        // rather than the fixed set used by the builders above.
        applyExtras { routeArgs = args }
    }

    /**
     * Same as create(path, args), with the parameters in the opposite order.
     */
    @JvmStatic
    fun fromBundle(args: Bundle, path: String): RouteMeta = create(path, args)
}
