/*
 * Reacts to a boolean result from SidebarRepo by adding or removing one SideBarRefereeItem in the
 * navigation view model's sidebar list. When true, the item goes ahead of the language and
 * currency switch entries and is titled with the stored referrer code. When false, the first such
 * item is removed. The list in sideBarItems is edited in place rather than replaced.
 */
package app.sidebar

import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import sidebar.SideBarRefereeItem
import sidebar2.SidebarRepo
import com.torlanix.base.config.ConfigManager

class LangItemVisibilityListener(
    private val viewModel: NavigationPageViewModel,
) : SidebarRepo.BooleanCallback {
    override fun onResult(hasBindMan: Boolean) {
        if (hasBindMan) {
            // takeUnless skips insertion when a referee item already exists, so repeated true
            // results never add a second one.
            viewModel.sideBarItems.value?.takeUnless {
                it.any { sideBarItem -> sideBarItem is SideBarRefereeItem }
            }?.also { items ->
                var bindManIndex = items.size
                // The index counts back from the end by one for each switch entry found, treating
                // those entries as the last ones. For example, with 6 items and both present, 6 -
                // 1 - 1 - 1 = 3 puts the referee item just before them.
                items.indexOfFirst { sideBarItem -> SwitchLangFragment::class.java.name == sideBarItem.navigateName }.also {
                    if (it != -1) {
                        bindManIndex--
                    }
                }
                items.indexOfFirst { sideBarItem -> SwitchCurrencyFragment::class.java.name == sideBarItem.navigateName }.also {
                    if (it != -1) {
                        bindManIndex--
                    }
                }
                // Make SideBarRefereeItem before SwitchLangFragment
                bindManIndex--
                items.add(bindManIndex, SideBarRefereeItem().apply {
                    val referralCode = ConfigManager.getReferrerCode()
                    title = ""
                    // A blank referrer code leaves the title empty.
                    if (referralCode.isBlank().not()) {
                        title = referralCode
                    }
                })
            }
        } else {
            viewModel.sideBarItems.value?.indexOfFirst {
                it is SideBarRefereeItem
            }?.also { bindManIndex ->
                if (bindManIndex >= 0) {
                    viewModel.sideBarItems.value?.removeAt(bindManIndex)
                }
            }
        }
    }
}
