/*
 * Turns sidebar item info into an analytics click record, tagging it with the fragment's
 * fa_sidebar string resource.
 */
package app.navigation.sidebar

import analytics.AnalyticsTracker
import app.navigation5.SidebarItemAnalyticsInfo
import app.promotion.StringRes2
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ShowSidebarLambda(private val fragment: MultiLayerNavigationFragment) :
    (@JvmSuppressWildcards SidebarItemAnalyticsInfo?) -> Unit {

    override fun invoke(info: SidebarItemAnalyticsInfo?) {
        // Null info records nothing.
        info?.let {
            // The item's content link goes last; the argument before it is always null.
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                it.contentType,
                it.itemId,
                it.itemName,
                fragment.getString(StringRes2.fa_sidebar),
                null,
                it.contentLink
            )
        }
    }
}
