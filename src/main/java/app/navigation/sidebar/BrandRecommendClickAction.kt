/*
 * Zero-argument click callback for one recommended brand that builds analytics info for the brand
 * and passes it, together with the brand's action, to the supplied handler.
 */
package app.navigation.sidebar

import android.content.Context
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import app.promotion.StringRes2
import sidebar3.SidebarCustomNavItem

class BrandRecommendClickAction(
    private val onBrandClick: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    private val brand: SidebarCustomNavItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The analytics info gets a localized label read through the context, null in its second
        // slot, then the brand's title and link.
        val analyticsInfo =
            SidebarItemAnalyticsInfo(
                context.getString(StringRes2.fa_sidebar_recommend_brand),
                null,
                brand.title,
                brand.link
            )
        onBrandClick(brand.action, analyticsInfo)
    }
}
