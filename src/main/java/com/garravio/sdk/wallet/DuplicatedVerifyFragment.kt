/*
 * Verification screen for a duplicated login: it builds its own verification view model, uses a
 * fixed title, and passes verified multipass data to the shared credit card view model.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.viewModels
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletErrorMapper

class DuplicatedVerifyFragment : VerifyFragment<LoginIntentData, MultipassData>() {
    /**
     * Created lazily on first use, and its factory reads the context and arguments, so first
     * access must come after attachment; a missing login.intent.id argument becomes an empty
     * string.
     */
    private val viewModel5 by viewModels<VerificationViewModel<LoginIntentData, MultipassData>> {
        UseCaseViewModelFactory(WalletErrorMapper(
                repo = requireContext().loadWalletConfig(),
                multipassToken = (viewModel.value as CreditCardViewModel).initialParams.walletId,
                loginIntentId = arguments?.getString("login.intent.id") ?: ""
        ))
    }

    /**
     * walletName is ignored, so the title is always the duplicated-verify string.
     */
    override fun titleFor(walletName: String) = getString(R.string.duplicated_verify_title)

    override fun handleVerifyData(data: MultipassData) {
        (viewModel.value as CreditCardViewModel).applyMultipass(data)
    }

    override fun getViewModel() = viewModel5
}
