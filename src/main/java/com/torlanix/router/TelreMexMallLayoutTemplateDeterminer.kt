/*
 * Routes layout template entries whose target type names PageType.SalePageCategory, compared
 * without case, to the sale page category fragment as a mall category. The target id becomes the
 * category id, and the layout's list mode and sale page order type are passed through when
 * present.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import app.image.ShopKind
import common.findIgnoreCase
import app.account.PageType
import routes.openContentRedirect
import determiner.RouteDeterminer

internal object TelreMexMallLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean =
        findIgnoreCase(target.targetInfo.targetType, PageType.values()) ==
            PageType.SalePageCategory

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        // targetId must parse as an Int; otherwise toInt throws and no route is built.
        val id = target.targetInfo.targetId.toInt()

        val listMode = target.targetInfo?.targetProperty?.listMode

        val salePageOrder =
            target.targetInfo?.targetProperty?.ellLayoutSalePageOrder

        // A missing list mode or sale page order leaves listMode and orderBy null, and
        // filterArguments is always null.
        return openContentRedirect(
            fragmentClassName = "com.torlanix.base.router.args.TelreMexFragment",
            arguments = TelreMexFragmentArgs(
                categoryId = id,
                categoryType = ShopKind.Mall,
                listMode = listMode,
                orderBy = salePageOrder?.orderType,
                filterArguments = null
            ).toBundle()
        )
    }
}
