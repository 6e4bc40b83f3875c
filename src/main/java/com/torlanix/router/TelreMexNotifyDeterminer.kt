/*
 * Opens the sale page category fragment from push notifications of the mall or shop category
 * types, with the category id in CustomField1. route derives the shop kind from the same target
 * type that matches checked.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.image.ShopKind
import routes.openContentRedirect
import determiner.RouteDeterminer
import app.order2.NotifyTargetType

/**
 * RouteBuilder: 推播 mallsalepagecategory、shopsalepagecategory
 */
internal object TelreMexNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType).let { type ->
            type == NotifyTargetType.MallSalePageCategory ||
                    type == NotifyTargetType.ShopSalePageCategory
        }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Only MallSalePageCategory maps to Mall; every other type becomes Shop, which after
        // matches can only be ShopSalePageCategory.
        val shopKind = when (NotifyTargetType.from(target.TargetType)) {
            NotifyTargetType.MallSalePageCategory -> ShopKind.Mall
            else -> ShopKind.Shop
        }

        // Blank or non-numeric CustomField1 makes toInt throw; " 45" becomes category 45.
        val id = target.CustomField1.trim().toInt()

        return openContentRedirect(
            fragmentClassName = "com.torlanix.base.router.args.TelreMexFragment",
            arguments = TelreMexFragmentArgs(
                categoryId = id,
                categoryType = shopKind,
            ).toBundle()
        )
    }
}
