package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bundle.PopupClickListener
import app.clicks.ActionClickListener
import app.wallet.ui.BaseRequest
import app.wallet.ui.ErrorDialogType
import app.wallet.ui.IdResources
import app.wallet.ui.NavMode
import app.wallet.ui.SendViewModelFactory
import app.wallet.ui.UseCaseViewModel
import app.wallet.ui.WalletCardCodeSource
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletGateway
import app.wallet.ui.showFragmentWithDefaults
import common.R

/**
 * Dialog ("wallet.verify") that asks the user to get a verification code by SMS before going on.
 * Without a session (the multipass login asked for verification) the code comes with a new login
 * intent and the duplicated-login verify screen follows; with a session the code verifies the
 * wallet user and the activation screen follows. Send errors go to [listener].
 */
class WalletDialogFragment : DialogFragment() {

    var listener: ((WalletErrorInfo<ErrorDialogType>) -> Unit)? = null

    /** The passcode destination of the passcode screen that opened this dialog, if any. */
    var type: PasscodeDestination? = null

    private val walletViewModel by activityViewModels<CreditCardViewModel>()

    val viewModel: UseCaseViewModel<out BaseRequest> by viewModels {
        val repo = requireContext().loadWalletConfig()
        val token = walletViewModel.token
        if (token == null) {
            SendViewModelFactory(WalletCardCodeSource(repo, walletViewModel.initialParams.walletId))
        } else {
            SendViewModelFactory(WalletGateway(repo, token, walletViewModel.getWallet()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verify_sms, container, false)
        val progressBar = view.findViewById<ProgressBar>(IdResources.dialog_verify_sms_progressbar)
        view.findViewById<View>(IdResources.dialog_positive_btn).setOnClickListener(ActionClickListener(this, 2))
        view.findViewById<View>(IdResources.dialog_negative_btn).setOnClickListener(PopupClickListener(this, 2))

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        viewModel.resultState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                viewModel.resultState.value = null
                listener?.invoke(error)
            }
        }
        viewModel.result.observe(viewLifecycleOwner) { sent ->
            if (sent == null) return@observe
            val activity = requireActivity()
            dismiss()
            // A login intent leads to the duplicated-login verify screen; any other answer means the
            // code was sent to the signed-in user, who activates the wallet.
            if (sent is LoginIntentData) {
                activity.showFragmentWithDefaults(
                    DuplicatedVerifyFragment(),
                    bundleOf("login.intent.id" to sent.loginIntentId),
                    NavMode.PopStackAndAdd
                )
            } else {
                activity.showFragmentWithDefaults(ActivateWalletFragment(), navMode = NavMode.PopStackAndAdd)
            }
        }
        return view
    }
}
