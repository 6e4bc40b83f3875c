/*
 * Builds a passcode entry screen. It inflates a layout, draws the keypad in Compose from
 * CheckStateViewModel's color, title and length LiveData, and themes the page, toolbar and
 * progress bar from the activity-scoped CreditCardViewModel's config. The view model's state is
 * restored from the fragment arguments before the observers are attached. New tokens are passed
 * back to the activity view model, and errors open a dialog. When a passcode-set token arrives, a
 * biometric check decides the flag handed to ResetConfirmLambda.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.login.events.LoginEventPoster
import app.wallet.ui.BiometricAuth
import app.wallet.ui.NextAction
import app.wallet.ui.CheckStateViewModel
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.showPasscodeErrorDialog
import app.wallet.ui.IdResources
import app.wallet.ui.IsBusyPredicate
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.PasscodeRequest
import app.wallet.ui.StringResources
import app.wallet.ui.CheckStateViewModelFactory
import app.wallet.ui.WalletDataSource
import app.wallet.ui.passcodeScreen
import com.garravio.sdk.wallet.view.SimpleToolBar

class ForgetPasscodeSettingFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment in the same activity sees this instance and its
     * token, wallet and config.
     */
    val passcodeViewModel: CreditCardViewModel by activityViewModels {
        requireActivity().defaultViewModelProviderFactory
    }
    internal val sharedViewModel: Lazy<app.wallet.ui.WalletViewModel> = activityViewModels()
    /**
     * Built lazily because the factory needs requireContext() and passcodeViewModel. It must not
     * be read before the fragment is attached; its first read here is restoreState in
     * onCreateView.
     */
    private val forgetPasscodeViewModel: CheckStateViewModel by viewModels {
        CheckStateViewModelFactory(WalletDataSource(requireContext().loadWalletConfig(), passcodeViewModel.getToken(), passcodeViewModel.wallet))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(LayoutRes2.fragment_pass_code, container, false)
        var pageView = inflate.findViewById<View>(IdResources.pass_code_page)
        var toolbarView = inflate.findViewById<SimpleToolBar>(IdResources.pass_code_toolbar)
        var composeView = inflate.findViewById<ComposeView>(IdResources.passcode_compose)
        var progessBar = inflate.findViewById<ProgressBar>(IdResources.pass_code_progressbar)
        var progressbarLayer = inflate.findViewById<View>(IdResources.passcode_progressbar_layer)
        var passcodeVM = passcodeViewModel
        // Posts a fixed dark color right away. The config observer below posts again with the
        // configured primary color once it arrives.
        LoginEventPoster.postLoginEvent(ContextCompat.getColor(requireContext(), ColorRes2.black_800), false, passcodeVM.stateData)
        toolbarView.setEndIcon(resId = DrawableRes2.icon_common_close, tint = requireContext().getColor(ColorRes2.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Until the first color arrives, the default WalletColor is drawn.
            var colorLiveData = forgetPasscodeViewModel.colorData.observeAsState(WalletColor())
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // colors must be in a form such as "#RRGGBB".
            var primaryColor = Color.parseColor(colorLiveData.value?.primaryColor)
            var minorColor = Color.parseColor(colorLiveData.value?.minorColor)
            var txtLiveData = forgetPasscodeViewModel.titleData.map(PasscodeTitleProvider(this@ForgetPasscodeSettingFragment))
            var txtState = txtLiveData.observeAsState(requireContext().getString(StringResources.setting_your_passcode_title))
            // Until a length arrives, zero entered digits are drawn.
            var digitCountState = forgetPasscodeViewModel.lengthData.observeAsState(0)
            passcodeScreen(
                txtState.value.orEmpty(), primaryColor, minorColor,
                digitCountState.value,
                CheckStateDigitAppender(forgetPasscodeViewModel),
                RemoveLastFunction(forgetPasscodeViewModel)
            )
        }
        // requireArguments() throws IllegalStateException if the fragment was created without an
        // arguments Bundle.
        var state = requireArguments()
        forgetPasscodeViewModel.restoreState(state)
        passcodeVM.configData.observe(viewLifecycleOwner) { config: ThemeData ->
            forgetPasscodeViewModel.colorData.value = config.color
            val primaryColor = Color.parseColor(config.color.primaryColor)
            LoginEventPoster.postLoginEvent(primaryColor, false, passcodeVM.stateData)
            pageView.background = ColorDrawable(primaryColor)
            toolbarView.background = ColorDrawable(primaryColor)
            val minorColor = Color.parseColor(config.color.minorColor)
            toolbarView.setEndIconTint(minorColor)
            progessBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
        }
        forgetPasscodeViewModel.busyData.map(IsBusyPredicate).observe(
            viewLifecycleOwner, {
                // The overlay is shown only while IsBusyPredicate maps the busy state to true, and
                // it is GONE otherwise.
                progressbarLayer.setVisibility(if (it!!) View.VISIBLE else View.GONE)
            })
        forgetPasscodeViewModel.messageLiveData.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                // A null token is ignored, so the stored token is only replaced by a real one.
                passcodeVM.updateToken(token)
            }
        }
        forgetPasscodeViewModel.errorData.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                val activity = requireActivity()
                // The cast expects the error info to be a PasscodeRequest; any other type throws
                // ClassCastException here.
                val passcodeRequest = it.info as PasscodeRequest
                val i = passcodeVM.accountData.value
                activity.showPasscodeErrorDialog(passcodeRequest, i?.restriction, it.walletErrorCode)
            }
        }
        // Created once, outside the observer, so each ResetConfirmLambda built below gets the same
        // callback instance.
        val backPressed = addBackCallback(null, false)
        forgetPasscodeViewModel.passcodeSetData.observe(viewLifecycleOwner) {
            it?.let { token ->
                val resetPasscode = ResetConfirmLambda(this, backPressed)
                // Use biometric verification when it is enabled, otherwise continue without it
                val biometricAuth = BiometricAuth(requireActivity(), passcodeVM.wallet.uuid)
                // With a stored key and biometrics available, the flag is true only when
                // authentication returns NextAction.Success. With a stored key but no biometrics,
                // the flag is false. With no stored key, the flag is true.
                if (biometricAuth.hasStoredKey()) {
                    if (biometricAuth.isAvailable()) {
                        biometricAuth.authenticate(this, token) { action -> resetPasscode(action == NextAction.Success) }
                    } else {
                        resetPasscode(false)
                        // This branch runs only after hasStoredKey() returned true, so flagData
                        // normally receives true here.
                        passcodeVM.flagData.value = biometricAuth.hasStoredKey()
                    }
                } else {
                    resetPasscode(true)
                }
            }
        }
        // Passes updateToken as the callback, the same target the messageLiveData observer uses
        // for incoming tokens.
        observeViewModel(forgetPasscodeViewModel, passcodeVM::updateToken)
        return inflate
    }
}
