/*
 * Carries the settings for a category listing destination: history mode, category id and kind,
 * list mode, sort order, shop id, a main tab flag and product filters. The args move between
 * screens as a Bundle that toBundle writes and fromBundle reads. Each property's @Redacted
 * annotation repeats the Bundle key that both methods use for it.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import annotations.Redacted
import app.image.ShopKind
import app.order2.ListMode
import androidx.navigation.NavArgs
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class TelreMexFragmentArgs(
    @Redacted("com.torlanix.extra.historyMode") val historyMode: Boolean,
    @Redacted("com.torlanix.extra.categoryId") val categoryId: Int,
    @Redacted("com.torlanix.extra.categoryType") val categoryType: ShopKind,
    @Redacted("com.torlanix.extra.listMode") val listMode: ListMode?,
    @Redacted("com.torlanix.extra.orderBy") val orderBy: String?,
    @Redacted("com.torlanix.extra.shopId") val shopId: Int,
    @Redacted("com.torlanix.extra.fromMainTab") val fromMainTab: Boolean,
    @Redacted("com.torlanix.extra.productFilterTags") val filterArguments: SalePageProductFilterArgument?,
) : NavArgs {

    @JvmOverloads
    constructor(
        categoryId: Int,
        categoryType: ShopKind,
        listMode: ListMode? = null,
        orderBy: String? = null,
        shopId: Int = ConfigManager.getDefaultShopId(),
        fromMainTab: Boolean = false,
        filterArguments: SalePageProductFilterArgument? = null,
    ) : this(false, categoryId, categoryType, listMode, orderBy, shopId, fromMainTab, filterArguments)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelreMexFragmentArgs {
            // The five non-null properties are read as required, and the three nullable ones
            // (listMode, orderBy, filterArguments) are read as optional.
            return TelreMexFragmentArgs(
                historyMode = bundle.getRequiredArg("com.torlanix.extra.historyMode"),
                categoryId = bundle.getRequiredArg("com.torlanix.extra.categoryId"),
                categoryType = bundle.getRequiredArg("com.torlanix.extra.categoryType"),
                listMode = bundle.getOptionalArg("com.torlanix.extra.listMode"),
                orderBy = bundle.getOptionalArg("com.torlanix.extra.orderBy"),
                shopId = bundle.getRequiredArg("com.torlanix.extra.shopId"),
                fromMainTab = bundle.getRequiredArg("com.torlanix.extra.fromMainTab"),
                filterArguments = bundle.getOptionalArg("com.torlanix.extra.productFilterTags"),
            )
        }
    }

    /**
     * Writes under the same eight keys that fromBundle reads. Renaming a key means changing it
     * here, in fromBundle and in the matching annotation.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putArgIn(historyMode, "com.torlanix.extra.historyMode")
            putArgIn(categoryId, "com.torlanix.extra.categoryId")
            putArgIn(categoryType, "com.torlanix.extra.categoryType")
            putArgIn(listMode, "com.torlanix.extra.listMode")
            putArgIn(orderBy, "com.torlanix.extra.orderBy")
            putArgIn(shopId, "com.torlanix.extra.shopId")
            putArgIn(fromMainTab, "com.torlanix.extra.fromMainTab")
            putArgIn(filterArguments, "com.torlanix.extra.productFilterTags")
        }
    }
}
