package app.customui.topbar

import android.view.View
import android.widget.ImageView
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView
import app.startup3.BottomNavigationHelper

/**
 * Click handler of a bottom navigation section: navigates to the section's action,
 * stores the selected icon and updates the navigation view for the section.
 */
class SectionActionClickListener(
    val sectionWrapper: CustomUISectionWrapper,
    val navigationView: NyBottomNavigationView,
    val iconView: ImageView
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Sections without an action do nothing: no navigation, no stored icon and no re-render of
        // the bar.
        val action = sectionWrapper.sectionBaseInfo.action ?: return
        navigationView.navController.navigate(
            action,
            sectionWrapper.sectionBaseInfo.actionMeta?.url,
            navigationView.walletClickHandler
        )

        // The icon is saved only after navigate returns, keyed by the action's value.
        BottomNavigationHelper.saveSelectedIcon(iconView.context, action.value)
        navigationView.trackBarIcon(sectionWrapper)
    }
}
