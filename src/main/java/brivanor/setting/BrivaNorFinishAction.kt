/*
 * Callback passed with the open-card error link, branching the same way as the done action. A
 * shopping-cart origin uses dismissAndFinish; anything else, null page info included, just
 * finishes the activity.
 */
package brivanor.setting

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

internal class BrivaNorFinishAction(private val __fragment: BrivaNorSettingFragment) : () -> Unit {
    override fun invoke() {
        val value = __fragment.viewModel.state.registerMustFillPageInfo
        if (value != null && value.isFromShoppingCart) {
            with(BrivaNorSettingFragment) { __fragment.dismissAndFinish() }
        } else {
            __fragment.activity?.finish()
        }
    }
}
