/*
 * Activates a wallet by running a verify screen. Its verification view model is built from a
 * LoginUseCase, which combines the loaded wallet config with the token and wallet taken from the
 * inherited `viewModel`. When verification succeeds, it shows the passcode setting screen.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.wallet.ui.NavMode
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.LoginUseCase
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.BaseRequest
import app.wallet.ui.showFragmentWithDefaults

class ActivateWalletFragment : VerifyFragment<BaseRequest, BaseRequest>() {

    override fun titleFor(walletName: String): String =
        getString(R.string.activate_wallet).format(walletName)

    /**
     * The factory lambda runs only on first access of viewModel3, through getViewModel. It calls
     * requireContext, so it must not be reached before the fragment is attached.
     */
    private val viewModel3: VerificationViewModel<BaseRequest, BaseRequest> by viewModels {
        val walletConfig = requireContext().loadWalletConfig()

        val token = viewModel.value.getToken()
        val wallet = viewModel.value.getWallet()
        val loginUseCase = LoginUseCase(walletConfig, token, wallet)

        UseCaseViewModelFactory(loginUseCase)
    }

    override fun getViewModel(): VerificationViewModel<BaseRequest, BaseRequest> = viewModel3

    /**
     * The verified data is not read. Any successful verification leads to PasscodeSettingFragment,
     * opened with an empty Bundle.
     */
    override fun handleVerifyData(data: BaseRequest) {
        requireActivity().showFragmentWithDefaults(
            PasscodeSettingFragment(),
            Bundle(),
            NavMode.PopStackAndAdd
        )
    }
}
