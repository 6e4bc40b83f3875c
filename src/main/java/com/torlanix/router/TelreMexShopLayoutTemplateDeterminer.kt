/*
 * Routes layout template entries whose target type is PageType.ShopSalePageCategory, compared
 * without case, to the sale page category fragment, with arguments built by buildTelreMexBundle
 * rather than TelreMexFragmentArgs.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import common.findIgnoreCase
import app.account.PageType
import app.router.routes.buildTelreMexBundle
import routes.openContentRedirect
import determiner.RouteDeterminer

internal object TelreMexShopLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean =
        findIgnoreCase(target.targetInfo.targetType, PageType.values()) ==
            PageType.ShopSalePageCategory

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        // targetId must parse as an Int or toInt throws; listMode and the order type stay null
        // when the layout gives no target property or sale page order.
        val id = target.targetInfo.targetId.toInt()

        val listMode = target.targetInfo?.targetProperty?.listMode

        val salePageOrder = target.targetInfo?.targetProperty?.ellLayoutSalePageOrder

        return openContentRedirect(
            fragmentClassName = "com.torlanix.base.router.args.TelreMexFragment",
            arguments = buildTelreMexBundle(
                categoryId = id,
                listMode = listMode,
                orderBy = salePageOrder?.orderType
            )
        )
    }
}
