/*
 * Starts deleting a saved credit card. It first records the card's uuid as the selected card on
 * the fragment's instalment view model. It then opens the passcode screen with the
 * DeleteCreditCard destination, stacked on top of the current screen.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

class DeleteCreditCardAction(
    private val self: CreditCardManageFragment,
    private val cardInfo: CreditCardManageItemData
) : Function0<Unit> {
    override fun invoke() {
        val vm = self.instalmentViewModel
        vm.selectedCardId = cardInfo.uuid
        val activity = self.requireActivity()
        val fragment = PasscodeEnterFragment()
        val args = bundleOf("passcode.destination" to "DeleteCreditCard")
        activity.showFragmentWithDefaults(fragment, args, NavMode.AddStack)
    }
}
