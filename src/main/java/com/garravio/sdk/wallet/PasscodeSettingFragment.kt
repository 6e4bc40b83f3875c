/*
 * Builds the passcode-setting screen from a layout whose ComposeView renders passcodeScreen,
 * driven by a fragment-scoped CheckStateViewModel. That model is created from the wallet config
 * plus the token and wallet of the activity-scoped CreditCardViewModel, so the shared model must
 * be usable before settingsViewModel is first touched. configData from the shared model supplies
 * colours both to the Compose content (through settingsViewModel.colorData) and to the classic
 * toolbar, background and progress views. Outputs of settingsViewModel flow outward: new tokens go
 * back to the shared model, errors open a dialog, and a finished passcode leads to a biometrics
 * prompt or straight to ActivateSuccessFragment.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.wallet.ui.CheckStateViewModel
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.startup3.IdRes
import app.wallet.ui.IsBusyPredicate
import common.LayoutRes
import app.wallet.ui.NavMode
import app.wallet.ui.PasscodeRequest
import app.wallet.ui.StringResources
import app.wallet.ui.CheckStateViewModelFactory
import app.wallet.ui.BiometricAuth
import app.wallet.ui.WalletPasscodeDataSource
import app.wallet.ui.passcodeScreen
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.showPasscodeErrorDialog
import app.login.events.LoginEventPoster
import com.garravio.sdk.wallet.view.SimpleToolBar

class PasscodeSettingFragment : Fragment() {

    /**
     * Scoped to the host activity, so this and RestrictedFragment share one CreditCardViewModel
     * instance.
     */
    internal val passcodeViewModel by activityViewModels<CreditCardViewModel>()
    /**
     * Scoped to this fragment; the factory runs only when this ViewModel is first created in the
     * fragment's store, reading getToken() and wallet at that moment.
     */
    private val settingsViewModel by viewModels<CheckStateViewModel>(ownerProducer = { this }, factoryProducer = {
        CheckStateViewModelFactory(WalletPasscodeDataSource(
            requireContext().loadWalletConfig(), passcodeViewModel.getToken(), passcodeViewModel.wallet))
    })

    /**
     * Called when a passcode has been set and biometric login is not available; uses an empty
     * Bundle and NavMode.PopStackAndAdd.
     */
    fun pushPasscodeScreen() {
        val activity = requireActivity()
        activity.showFragmentWithDefaults(ActivateSuccessFragment(), Bundle(), NavMode.PopStackAndAdd)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(LayoutRes.fragment_pass_code, container, false)
        val passcodeRoot: View = root.findViewById(IdRes.pass_code_page)
        val toolbar: SimpleToolBar = root.findViewById(IdRes.pass_code_toolbar)
        val content: ComposeView = root.findViewById(IdRes.passcode_compose)
        val progress: ProgressBar = root.findViewById(IdRes.pass_code_progressbar)
        val progressbarCover: View = root.findViewById(IdRes.passcode_progressbar_layer)

        val viewModel = passcodeViewModel
        // Posts black_800 as a first colour before configData delivers; the configData observer
        // posts again with the wallet's primary colour.
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes.black_800),
            false,
            viewModel.stateData,
        )
        // The close icon routes through the activity's back dispatcher, so it gets the same
        // handling as the system back button.
        toolbar.setEndIcon(DrawableRes.icon_common_close, requireContext().getColor(ColorRes.black_100))  {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed even while the fragment stays on the back stack.
        content.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        content.setContent {
            // Until colorData has a value, the default WalletColor is drawn.
            val theme = settingsViewModel.colorData.observeAsState(WalletColor())
            val primaryColor = Color.parseColor(theme.value?.primaryColor)
            val minorColor = Color.parseColor(theme.value?.minorColor)
            // Shows the setting_your_passcode_title string until titleData emits, after which
            // PasscodeTitleMapper supplies the text.
            val title = settingsViewModel.titleData.map(PasscodeTitleMapper(this)).observeAsState(requireContext().getString(StringResources.setting_your_passcode_title))
            // Starts at 0 until lengthData emits a value.
            val length = settingsViewModel.lengthData.observeAsState(0)

            // Key presses go back into settingsViewModel through DigitAppendFunction and
            // RemoveLastDigitFunction.
            passcodeScreen(title.value, primaryColor, minorColor, length.value,
                DigitAppendFunction(settingsViewModel),
                RemoveLastDigitFunction(settingsViewModel)
            )
        }

        // Copying the colours into settingsViewModel.colorData makes the Compose content recompose
        // with them; the rest of this observer tints the classic views that Compose does not draw.
        viewModel.configData.observe(viewLifecycleOwner, Observer {
            settingsViewModel.colorData.value = it.color
            val primaryColor = Color.parseColor(it.color.primaryColor)
            LoginEventPoster.postLoginEvent(primaryColor, false, passcodeViewModel.stateData)
            passcodeRoot.background = ColorDrawable(primaryColor)
            toolbar.background = ColorDrawable(primaryColor)
            val minorColor = Color.parseColor(it.color.minorColor)
            toolbar.setEndIconTint(minorColor)
            progress.indeterminateTintList = ColorStateList.valueOf(minorColor)
        })

        // IsBusyPredicate turns busyData into a Boolean; true shows the cover layer, false sets it
        // GONE so it is neither laid out nor drawn.
        settingsViewModel.busyData.map(IsBusyPredicate).observe(viewLifecycleOwner, Observer(
            VisibilityToggle(progressbarCover)
        ))

        // Null tokens are ignored; each non-null one is handed to the shared model.
        settingsViewModel.messageLiveData.observe(viewLifecycleOwner, Observer { token ->
            token?.let { passcodeViewModel.updateToken(token) } })

        settingsViewModel.errorData.observe(viewLifecycleOwner, Observer { error ->
            error?.let {
                // Errors reaching this observer must carry a PasscodeRequest in info, or the cast
                // throws ClassCastException; restriction is null if accountData has no value yet.
                val request = error.info as PasscodeRequest
                requireActivity().showPasscodeErrorDialog(request, passcodeViewModel.accountData.value?.restriction, error.walletErrorCode)
            }
        })

        settingsViewModel.passcodeSetData.observe(viewLifecycleOwner, Observer { keyAlias ->
            keyAlias?.let {
                // BiometricAuth is keyed by the wallet's uuid; if it is unavailable the biometrics
                // dialog is skipped entirely.
                val loginClient = BiometricAuth(requireActivity(), passcodeViewModel.wallet.uuid)
                if (loginClient.isAvailable()) {
                    val biometricsDialog = LeftRightDialogFragment()
                    biometricsDialog.descriptionText = getString(StringResources.dialog_activate_biometrics_title)
                    biometricsDialog.positiveText = getString(StringResources.dialog_yes)
                    // The dialog carries two actions, a BiometricLoginAction with the new keyAlias
                    // and a ReloadAction; which button runs which is decided by
                    // LeftRightDialogFragment.
                    biometricsDialog.dismissListener = BiometricLoginAction(this, keyAlias)
                    biometricsDialog.negativeText = getString(StringResources.dialog_no)
                    biometricsDialog.pendingAction = ReloadAction(this)
                    biometricsDialog.showDialog(requireActivity())
                } else {
                    pushPasscodeScreen()
                }
            }
        })

        addBackCallback(null, false)
        observeViewModel(settingsViewModel,
            viewModel::updateToken
        )
        return root
    }

    /**
     * Used as an Observer function for the busy state.
     */
    private class VisibilityToggle(private val view: View) : (Boolean) -> Unit {
        override fun invoke(visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
