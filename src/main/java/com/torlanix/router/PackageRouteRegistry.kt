package com.torlanix.router

import app.router3.RouteProvider
import app.router3.RouteStored
import app.routing.AppRouteRegistrar
import com.torlanix.nineyirouter.NyRouter
import determiner.RouteDeterminer

/**
 * The app's own routes for [packageName]: the destinations of AppRouteRegistrar (MainActivity and
 * the other app screens) and the URL, notify-message and layout determiners of this package. The
 * routing XML comes from RouterConfig and the modules' providers.
 */
class PackageRouteRegistry(private val packageName: String) : RouteProvider() {

    @Suppress("UNCHECKED_CAST")
    override val destinations: List<RouteStored>
        get() = NyRouter.buildRouteGroup(packageName, AppRouteRegistrar) as List<RouteStored>

    /**
     * URL determiners first, then notify-message ones, then layout ones; each read builds a new
     * list.
     */
    override val middlewares
        get() = mutableListOf<RouteDeterminer<*>>().apply {
            addAll(UrlDeterminers.urlDeterminers)
            addAll(notifyMessageDeterminers)
            addAll(layoutDeterminers)
        }

    private val notifyMessageDeterminers: List<RouteDeterminer<*>>
        get() = listOf(
            BrivaNorNotifyDeterminer,
            InVoiceDetailDeterminer,
            InVoiceDetailV2Determiner,
            InviteCodeNotifyDeterminer,
            MemberLoyaltyPointNotifyDeterminer,
            MyEVoucherNotifyDeterminer,
            MyTradesOrderDetailNotifyDeterminer,
            MyTradesOrderDetailV2NotifyDeterminer,
            MyTradesOrderNotifyDeterminer,
            O2OLocationListNotifyDeterminer,
            ProductPageNotifyDeterminer,
            QuestionInsertNotifyDeterminer,
            RegularOrderNotifyDeterminer,
            RewardPointTabNotifyDeterminer,
            TelreMexNotifyDeterminer,
        )

    private val layoutDeterminers: List<RouteDeterminer<*>>
        get() = listOf(
            O2OLocationListShopLayoutTemplateDeterminer,
            ProductPageLayoutDeterminer,
            TelreMexMallLayoutTemplateDeterminer,
            TelreMexShopLayoutTemplateDeterminer,
        )
}
