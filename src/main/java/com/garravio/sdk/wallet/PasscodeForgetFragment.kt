package com.garravio.sdk.wallet

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.wallet.ui.BaseRequest
import app.wallet.ui.EmptyRequest
import app.wallet.ui.NavMode
import app.wallet.ui.StringResources
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletRepositoryImpl
import app.wallet.ui.showFragmentWithDefaults

class PasscodeForgetFragment : VerifyFragment() {

    override fun titleFor(walletName : String) = getString(StringResources.passcode_forget_title)

    /**
     * The factory block runs lazily on first access, so the context and shared wallet view model
     * must be available by then.
     */
    private val verificationViewModel : VerificationViewModel<EmptyRequest, GrantResponse> by viewModels {
        val config = loadWalletConfig( requireContext() )
        // The shared wallet view model is assumed to be a CreditCardViewModel; any other type
        // throws ClassCastException.
        val vm = walletViewModel.value  as CreditCardViewModel
        UseCaseViewModelFactory(
            WalletRepositoryImpl(config,vm.getToken(),vm.getWallet())
        )
    }

    override val viewModel : VerificationViewModel<EmptyRequest, GrantResponse>
        get() = verificationViewModel


    override fun handleData(data: BaseRequest) {
        // Data reaching this fragment is expected to be a GrantResponse; other request types
        // throw.
        val data2 = data as GrantResponse
        val grantCode = data2.grant?.grantCode
        // Without a grant code nothing happens, and the user stays on this screen.
        if (grantCode != null) {
            // Replace navigation means this verification screen is not kept under the passcode
            // setting screen.
            requireActivity().showFragmentWithDefaults(
                ForgetPasscodeSettingFragment(),
                bundleOf("grantCode" to grantCode),
                NavMode.Replace
            )
        }
    }

}
