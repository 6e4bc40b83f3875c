/*
 * Reports a sidebar item click to the analytics tracker when analyticsInfo is non-null; null input
 * tracks nothing.
 */
package app.navigation.sidebar

import analytics.AnalyticsTracker
import app.navigation5.SidebarItemAnalyticsInfo
import app.resource.ids.StringRes
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class SidebarLinkClickHandler(
    private val fragment: MultiLayerNavigationFragment
) : (SidebarItemAnalyticsInfo?) -> Unit {
    override fun invoke(analyticsInfo: SidebarItemAnalyticsInfo?) {
        // The label comes from the fragment's fa_sidebar string, and the category title is always
        // null, while the other four values are copied straight from analyticsInfo.
        analyticsInfo?.let {
            // Positional order: type, id, title, label, category title, content link.
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                it.contentType,
                it.itemId,
                it.itemName,
                fragment.getString(StringRes.fa_sidebar),
                null,
                it.contentLink
            )
        }
    }
}
