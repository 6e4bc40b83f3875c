/*
 * Verification screen for a forgotten passcode. getViewModel supplies the VerificationViewModel to
 * VerifyFragment, and handleVerifyData takes the resulting GrantResponse. The view model is built
 * from the wallet config and from the token and wallet held by the activity-scoped
 * CreditCardViewModel, so that activity view model must hold them before first access. A grant
 * code in the response opens ForgetPasscodeSettingFragment in place of this screen.
 */
package com.garravio.sdk.wallet

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.wallet.ui.BaseRequest
import app.wallet.ui.EmptyRequest
import app.wallet.ui.NavMode
import app.wallet.ui.StringResources
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletRepositoryImpl
import app.wallet.ui.showFragmentWithDefaults

class PasscodeForgetFragment : VerifyFragment<EmptyRequest, GrantResponse>() {

    override fun titleFor(walletName : String) = getString(StringResources.passcode_forget_title)

    /**
     * The factory runs only when no stored instance exists, so a token changed later does not
     * reach an existing view model.
     */
    private val verificationViewModel : VerificationViewModel<EmptyRequest, GrantResponse> by viewModels {
        val config = requireContext().loadWalletConfig()
        // The shared wallet view model of the activity supplies the token and wallet.
        val vm = walletViewModel.value
        UseCaseViewModelFactory(
            WalletRepositoryImpl(config,vm.getToken(),vm.getWallet())
        )
    }

    /**
     * This is assigned during construction, before any read of verificationViewModel can run its
     * factory.
     */
    private val walletViewModel = activityViewModels<CreditCardViewModel>()

    override fun getViewModel(): VerificationViewModel<EmptyRequest, GrantResponse> = verificationViewModel

    override fun handleVerifyData(data: GrantResponse) {
        // With no grant or no code nothing happens; otherwise the code goes to the next screen as
        // the "grantCode" argument.
        val grantCode = data.grant?.code
        if (grantCode != null) {
            requireActivity().showFragmentWithDefaults(
                ForgetPasscodeSettingFragment(),
                bundleOf("grantCode" to grantCode),
                NavMode.Replace
            )
        }
    }

}
