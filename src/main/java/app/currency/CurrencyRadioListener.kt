/*
 * Reacts to a radio choice by storing the tapped button's tag as the new switch currency. It then
 * refreshes the cookie header, logs the click, enables the sidebar status and opens the homepage.
 * Choosing the currency already stored does nothing.
 */
package app.currency

import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import app.localization.LocaleCurrencyHelper
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import app.settings.LanguageSettings
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.utils.CookieUtils
import sidebar2.SidebarStatus

class CurrencyRadioListener(
    private val fragment: SwitchCurrencyFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A radio group reports -1 when its check is cleared, so only a real selection goes on.
        if (checkedId > -1) {
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
            val mCurrentSymbol = selectedRadioButton.tag as String

            // Comparing before writing keeps a repeated choice from refreshing cookies, logging or
            // navigating.
            if (mCurrentSymbol != fragment.mLocaleConfig.switchCurrency2) {
                fragment.mLocaleConfig.setSwitchCurrency(mCurrentSymbol)
                CookieUtils.refreshCookieHeader(fragment.requireContext())

                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    fragment.getString(StringRes2.fa_view_type_switch_currency),
                    mCurrentSymbol,
                    LocaleCurrencyHelper.getCurrencyDisplayName(LanguageSettings(fragment.requireContext())),
                    fragment.getString(StringRes2.fa_view_type_switch_currency),
                    null,
                    null
                )
                SidebarStatus.Factory.create().setEnabled(true)
                // The context is null once the fragment is detached, and then no navigation
                // happens.
                fragment.context?.let { PageRoutes.navigateHomepage(it) }
            }
        }
    }
}
