/*
 * Builds the coupon center route, choosing between two screens by reading
 * CouponCenterConfig.isNewCouponCenterEnable on every call. When the flag is on, the inputs become
 * a CouponMainActivityV2Arg passed to RouteMetaFactory. When it is off, they become main-tab and
 * sub-tab strings attached to the route registered under routingCouponMainActivity. routeForTab
 * starts from enum values, and routeForUrl starts from a URL's query parameters or a regex group.
 */
package com.torlanix.base.router.args.coupon

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import app.coupon.CouponPage
import app.route.login.MainTabRouteLambda
import router2.MatcherGroups
import app.router3.RoutingIds
import app.routing.RouteMetaFactory

class CouponRouteBuilder(val context: Context) {
    @JvmOverloads
    fun routeForTab(tab: CouponPage, couponType: CouponType): RouteMeta {
        val couponCenterConfig = CouponCenterConfig(context)
        return if (couponCenterConfig.isNewCouponCenterEnable) {
            val arg = CouponMainActivityV2Arg(tab, couponType)
            RouteMetaFactory.couponMainActivityV2Route(arg)
        } else {
            // These are the old screen's tab strings; for example, CollectedCouponList with Gift
            // gives main tab "myecoupon" and sub tab "giftecoupon".
            val mainTab = when (tab) {
                CouponPage.CouponList -> "list"
                CouponPage.CollectedCouponList -> "myecoupon"
                CouponPage.CouponHistory -> "ecouponhistory"
            }
            val subTab = when (couponType) {
                CouponType.Discount -> "cytero"
                CouponType.Gift -> "giftecoupon"
                CouponType.Shipping -> "freeshippingecoupon"
                CouponType.Store -> "Coupon"
                // CyteRoCustom and All have no old sub tab, so orEmpty below passes an empty
                // string.
                CouponType.CyteRoCustom -> null
                CouponType.All -> null
            }
            val oldNavRoute = NyRouter.findRouteByResId(RoutingIds.routingCouponMainActivity)
            oldNavRoute.applyExtras(MainTabRouteLambda(mainTab, subTab.orEmpty()))
            oldNavRoute
        }
    }

    fun routeForUrl(mainTab: CouponPage, regex: Regex, targetUrl: String): RouteMeta {
        val couponCenterConfig = CouponCenterConfig(context)
        return if (couponCenterConfig.isNewCouponCenterEnable) {
            val uri = Uri.parse(targetUrl)
            val argTab = mainTab
            // getQueryParameter is case-sensitive, so the lowercase key is tried before the
            // capitalised one. With neither present, CouponType.from receives an empty string.
            val couponType = CouponType.from(
                uri.getQueryParameter("typedef") ?: uri.getQueryParameter("TypeDef") ?: "",
            )
            // toLong throws NumberFormatException on a non-numeric value, and ?: moves on to
            // CyteRoCustomId only when ecouponcustomid is absent; for example,
            // "?CyteRoCustomId=12" gives 12.
            val customTypeId = uri.getQueryParameter("ecouponcustomid")?.toLong()
                ?: uri.getQueryParameter("CyteRoCustomId")?.toLong()
            // The URL form never sets channel, catalog or sort.
            val channel = null
            val customCatalogId = null
            val sort = null
            val urlSource =
                CouponLinkSource.fromValue(uri.getQueryParameter("source"))
            val urlCouponCode = uri.getQueryParameter("cyteroCode")
            val arg = CouponMainActivityV2Arg(
                argTab,
                couponType,
                customTypeId,
                channel,
                customCatalogId,
                sort,
                urlSource,
                urlCouponCode,
            )
            RouteMetaFactory.couponMainActivityV2Route(arg)
        } else {
            val matcher = regex.toPattern().matcher(targetUrl)
            val mainTab = when (mainTab) {
                CouponPage.CouponList -> "list"
                CouponPage.CollectedCouponList -> "myecoupon"
                CouponPage.CouponHistory -> "ecouponhistory"
            }
            // The old screen takes its sub tab from the regex's named group "subTab" rather than
            // from query parameters.
            val subTab = MatcherGroups.getMatchedGroup(matcher!!, "subTab")
            val oldNavRoute = NyRouter.findRouteByResId(RoutingIds.routingCouponMainActivity)
            oldNavRoute.applyExtras(MainTabRouteLambda(mainTab, subTab.orEmpty()))
            oldNavRoute
        }
    }
}
