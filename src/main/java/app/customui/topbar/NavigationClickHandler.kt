package app.customui.topbar

import android.view.View
import app.startup3.BottomNavigationHelper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

/**
 * Handles click navigation for bottom navigation items.
 * Saves the selected icon, navigates to the item's action, then tracks analytics.
 */
class NavigationClickHandler(
    private val sectionWrapper: CustomUISectionWrapper,
    private val navView: NyBottomNavigationView
) : (View) -> Unit {
    override fun invoke(view: View) {
        val action = sectionWrapper.sectionBaseInfo.action
        // Sections without an action do nothing, and are not tracked either.
        if (action != null) {
            // The icon is saved before navigating so the selection is recorded even when
            // navigation leaves the screen.
            BottomNavigationHelper.saveSelectedIcon(navView.context, action.value)
            navView.navController.navigate(action, sectionWrapper.sectionBaseInfo.actionMeta?.url, navView.walletClickHandler)
            navView.trackBarIcon(sectionWrapper)
        }
    }
}
