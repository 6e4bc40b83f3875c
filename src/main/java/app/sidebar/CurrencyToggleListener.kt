package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Stores whether the referee list shows its employee column (the bind-man flag that
 * onActivityResult copies to refreshOnResume); a missing value is stored as false.
 */
class CurrencyToggleListener(
    private val fragment: NavigationPageFragment,
) : (Boolean?) -> Unit {
    override fun invoke(employeeColumnVisible: Boolean?) {
        fragment.loginState.value.setNewRefereeBindMan(employeeColumnVisible == true)
    }
}
