package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.wallet.ui.EmptyRequest
import app.wallet.ui.NavMode
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.LoginUseCase
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.BaseRequest
import app.wallet.ui.showFragmentWithDefaults

class ActivateWalletFragment : VerifyFragment() {

    override fun titleFor(walletName: String): String =
        getString(R.string.activate_wallet).format(walletName)

    /**
     * The factory builds LoginUseCase from the shared token and wallet, so sharedViewModel must
     * already hold them when the view model is first accessed.
     */
    private val viewModel3: VerificationViewModel<EmptyRequest, EmptyRequest> by viewModels {
        val walletConfig = requireContext().loadWalletConfig()

        val token = sharedViewModel.token
        val wallet = sharedViewModel.wallet
        val loginUseCase = LoginUseCase(walletConfig, token, wallet)

        UseCaseViewModelFactory(loginUseCase)
    }

    override val viewModel: VerificationViewModel<EmptyRequest, EmptyRequest>
        get() = viewModel3

    /**
     * The returned data is ignored; success always moves on to passcode setup.
     */
    override fun onSuccess(data: BaseRequest) {
        // PopStackAndAdd keeps this verification screen off the back stack.
        requireActivity().showFragmentWithDefaults(
            PasscodeSettingFragment(),
            Bundle(),
            NavMode.PopStackAndAdd
        )
    }
}
