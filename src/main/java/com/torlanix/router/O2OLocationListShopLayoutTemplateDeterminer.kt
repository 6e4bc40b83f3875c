/*
 * Sends layout template entries whose target type names the location list page to the O2O location
 * list. Both matches and route cast their input to LayoutTemplateData, the type targetClass
 * reports, and the target type is compared without regard to case.
 */
package com.torlanix.router

import android.content.Context
import app.account.PageType
import app.image.findIgnoreCase
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

/** Resolves `LayoutTemplateData` with target type [PageType.LocationList] to the O2O store list. */
internal object O2OLocationListShopLayoutTemplateDeterminer : RouteDeterminer<Any>() {

    override fun targetClass(): KClass<*> = LayoutTemplateData::class

    override fun matches(target: Any): Boolean =
        (target as LayoutTemplateData).targetInfo.targetType.findIgnoreCase<PageType>() == PageType.LocationList

    /**
     * The target id picks the shop, so "42" gives shop 42, while a missing or non-numeric id such
     * as "abc" falls back to the default shop id.
     */
    override fun route(context: Context, target: Any): RouteMeta {
        val shopId = (target as LayoutTemplateData).targetInfo.targetId
            ?.toIntOrNull()
            ?: ConfigManager.getDefaultShopId()

        return ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            bundle = O2OLocationListFragmentArgs(shopId = shopId).toBundle(),
        )
    }
}
