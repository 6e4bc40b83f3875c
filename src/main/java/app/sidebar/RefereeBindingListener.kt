package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Stores whether the shop's referee setting requires login, read back in onActivityResult after
 * the login page returns; a missing value is stored as false.
 */
class RefereeBindingListener(
    private val fragment: NavigationPageFragment,
) : (Boolean?) -> Unit {
    override fun invoke(requireLogin: Boolean?) {
        fragment.loginState.value.setNewRefereeLogin(requireLogin == true)
    }
}
