/*
 * Completion callback for the open-card offer. If the register page info says the page came from
 * the shopping cart, dismissAndFinish runs through the fragment companion. Otherwise only the host
 * activity finishes, and nothing happens if the fragment is detached.
 */
package brivanor.setting

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

internal class BrivaNorDoneAction(private val __fragment: BrivaNorSettingFragment) : () -> Unit {
    override fun invoke() {
        val value = __fragment.viewModel.state.registerMustFillPageInfo
        if (value != null && value.isFromShoppingCart) {
            with(BrivaNorSettingFragment) { __fragment.dismissAndFinish() }
        } else {
            __fragment.activity?.finish()
        }
    }
}
