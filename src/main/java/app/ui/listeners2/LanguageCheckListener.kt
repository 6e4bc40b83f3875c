/*
 * Handles a language radio selection. It reads the checked button's tag as a language code, and
 * when that code differs from the stored switch language it saves it, refreshes the cookie header,
 * logs an analytics event, enables the sidebar and returns to the homepage.
 */
package app.ui.listeners2

import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import app.localization.LocaleCurrencyHelper
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import app.settings.LanguageSettings
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.utils.CookieUtils
import sidebar2.SidebarStatus

class LanguageCheckListener(val fragment: SwitchLangFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // RadioGroup passes -1 when the selection is cleared, so nothing happens in that case.
        if (checkedId > -1) {
            val settings = LanguageSettings(fragment.requireContext())
            // The cast throws if the checked button's tag is missing or not a String.
            val tag = group.findViewById<RadioButton>(checkedId).tag as String

            // Reselecting the current language does nothing: no save, event or navigation.
            if (tag != settings.getSwitchLanguage2()) {
                settings.setSwitchLanguage(tag)
                CookieUtils.refreshCookieHeader(fragment.requireContext())

                AnalyticsTracker.getInstance().trackSideBarItemClick(fragment.getString(StringRes2.fa_view_type_switch_language), tag,
                    LocaleCurrencyHelper.getLanguageDisplayName(settings),
                    fragment.getString(StringRes2.fa_view_type_switch_language), null, null)

                SidebarStatus.Factory.create().setEnabled(true)
                PageRoutes.navigateHomepage(fragment.context)
            }
        }
    }
}
