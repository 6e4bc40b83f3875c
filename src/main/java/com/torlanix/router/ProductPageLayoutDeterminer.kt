/*
 * Opens the product page for a layout template entry whose target type, compared without regard to
 * case, is the sale page. The product id comes from the entry's target id.
 */
package com.torlanix.router

import android.content.Context
import app.account.PageType
import app.image.findIgnoreCase
import app.router.routes.ProductPageRoutes
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

object ProductPageLayoutDeterminer : RouteDeterminer<Any>() {

    override fun targetClass(): KClass<*> = LayoutTemplateData::class

    override fun matches(target: Any): Boolean =
        (target as LayoutTemplateData).targetInfo.targetType.findIgnoreCase<PageType>() == PageType.SalePage

    override fun route(context: Context, target: Any): RouteMeta {
        val data = target as LayoutTemplateData
        val targetId = data.targetInfo.targetId

        // A target id that is not a valid Int, such as "abc", makes toInt throw
        // NumberFormatException.
        return ProductPageRoutes.productPageRouteById(targetId.toInt(), isShoppingCart = false)
    }
}
