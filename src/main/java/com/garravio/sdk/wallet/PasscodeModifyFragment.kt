/*
 * Runs a passcode keypad screen: a Compose keypad bound to a fragment-scoped CheckStateViewModel,
 * inside plain views themed from the activity-scoped CreditCardViewModel's config. The inner view
 * model is built from the outer one's wallet config, token and card, so those must already be set
 * when modifyViewModel is first read. In onCreateView, observers link the two view models. Theme
 * colours flow into colorData, new tokens go back through updateToken, and errors become dialogs.
 * A completed passcode either starts a biometric prompt or goes straight to PasscodeResetHandler.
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
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ActivityCallback
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.CheckStateViewModel
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.appendErrorCode
import app.wallet.ui.buildPasscodeErrorMessage
import app.wallet.ui.showErrorDialog
import app.wallet.ui.GrantCodeHandler
import app.wallet.ui.IdResources
import app.wallet.ui.IsBusyPredicate
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.PasscodeRequest
import app.wallet.ui.StringResources
import app.wallet.ui.CheckStateViewModelFactory
import app.wallet.ui.BiometricAuth
import app.wallet.ui.passcodeScreen
import app.login.events.LoginEventPoster

class PasscodeModifyFragment : Fragment() {

    /**
     * Scoped to the host activity, so its state outlives this fragment and is shared with anything
     * else in that activity that asks for this type.
     */
    internal val passcodeViewModel: Lazy<CreditCardViewModel> = activityViewModels()

    /**
     * The factory runs only on the first read of value. That read needs an attached context, and
     * it takes the token and wallet from passcodeViewModel at that moment.
     */
    private val modifyViewModel: Lazy<CheckStateViewModel> = viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val wallet = requireContext().loadWalletConfig()
            val token = passcodeViewModel.value.getToken()
            val card = passcodeViewModel.value.getWallet()
            CheckStateViewModelFactory(GrantCodeHandler(wallet, token, card))
        })

    override fun onCreateView(  inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?): View? {

        val contentView = inflater.inflate(LayoutRes2.fragment_pass_code, container, false)
        val pageView = contentView.findViewById<View>(IdResources.pass_code_page)
        val toolBar = contentView.findViewById<SimpleToolBar>(IdResources.pass_code_toolbar)
        val composeView = contentView.findViewById<ComposeView>(IdResources.passcode_compose)
        val progress = contentView.findViewById<ProgressBar>(IdResources.pass_code_progressbar)
        val progressLayer = contentView.findViewById<View>(IdResources.passcode_progressbar_layer)
        val passcodeCreateVm = passcodeViewModel.value

        val context = requireContext()

        // Posts a fixed colour before any config arrives; the config observer posts again with the
        // theme's primary colour.
        LoginEventPoster.postLoginEvent(ContextCompat.getColor(context, ColorRes2.black_800), false, passcodeCreateVm.stateData)

        // Routes the close icon through the back-press dispatcher, so it acts exactly like a
        // system back press.
        toolBar.setEndIcon(DrawableRes2.icon_common_close, context.getColor(ColorRes2.black_100), {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's,
        // because the fragment can outlive several views.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val modifyViewModel = getModifyViewModel()
            // The theme LiveData is empty until the config observer sets it; the first frame draws
            // the default WalletColor.
            val theme = modifyViewModel.colorData.observeAsState(WalletColor())
            // Both theme strings must be in a form Color.parseColor accepts, such as #RRGGBB, or
            // this throws during composition.
            val mainColor = Color.parseColor(theme.value?.primaryColor)
            val minorColor = Color.parseColor(theme.value?.minorColor)
            // Until titleData emits, the title falls back to the new-passcode title string;
            // afterwards each value is mapped through PasscodeTitleLambda.
            val title = modifyViewModel.titleData.map(PasscodeTitleLambda(this@PasscodeModifyFragment))
                .observeAsState(getString(StringResources.setting_new_passcode_title))
            // Passed straight to passcodeScreen, with 0 used until lengthData emits.
            val count = modifyViewModel.lengthData.observeAsState(0)
            passcodeScreen(title.value, mainColor, minorColor, count.value,
                AppendDigitFunction(modifyViewModel),
                RemoveLastDigitAction(modifyViewModel)
            )
        }

        val modifyViewModel = modifyViewModel.value
        // requireArguments throws if the fragment was created without arguments.
        modifyViewModel.repository.restoreState(requireArguments())
        // Each config emission writes the theme into colorData, which recomposes the keypad. It
        // also repaints the plain views by hand, because they do not observe colorData.
        passcodeCreateVm.configData.observe( viewLifecycleOwner) { result ->
            val themeColor = getModifyViewModel().colorData
            themeColor.setValue(result.color)
            val mainColor = Color.parseColor(result.color.primaryColor)
            LoginEventPoster.postLoginEvent(mainColor, false, passcodeViewModel.value.stateData)
            pageView.background = ColorDrawable(mainColor)
            toolBar.background = ColorDrawable(mainColor)
            val minorColor = Color.parseColor(result.color.minorColor)
            toolBar.setEndIconTint(minorColor)
            progress.indeterminateTintList = ColorStateList.valueOf(minorColor)
        }
        // The overlay is shown only while IsBusyPredicate maps the busy state to true.
        modifyViewModel.busyData.map(IsBusyPredicate).observe( viewLifecycleOwner) { busy ->
            progressLayer.visibility = if (busy) View.VISIBLE else View.GONE
        }
        // Null messages are ignored; any other value replaces the token on the shared view model.
        modifyViewModel.messageLiveData.observe( viewLifecycleOwner) { result ->
            if (result != null) {
                passcodeViewModel.value.updateToken(result)
            }
        }
        modifyViewModel.errorData.observe( viewLifecycleOwner) { dialogType  ->
            if (dialogType != null) {
                // This cast assumes every error event on this screen carries a PasscodeRequest;
                // any other info type throws here.
                val type = dialogType.info as PasscodeRequest
                // Each branch builds a (title, description) pair, with a null title in three of
                // the five cases. Because the when is used as an expression with no else, any new
                // PasscodeRequest value needs a branch here or this no longer compiles.
                val pair = when (type) {
                    PasscodeRequest.UserStatusIncorrect -> {
                        val description = getString(StringResources.user_status_incorrect_desc)
                        Pair(null, description)
                    }

                    PasscodeRequest.PasscodeIncorrect -> {
                        val confirmTitle = getString(StringResources.error_dialog_passcode_incorrect)
                        val confirmDescription = getString(StringResources.error_dialog_passcode_incorrect_desc)
                        Pair(confirmTitle, confirmDescription)
                    }

                    PasscodeRequest.PasscodeConfirmedIncorrect -> {
                        val description = getString(StringResources.error_dialog_passcode_incorrect_description)
                        Pair(null, description)
                    }

                    PasscodeRequest.PasscodeInvalid -> {
                        val invalidTitle = getString(StringResources.error_dialog_passcode_invalid_title)
                        // The account data may be null, in which case a null restriction is passed
                        // to the message builder.
                        val type = passcodeViewModel.value.accountData.value
                        val invalidDescription = requireActivity().buildPasscodeErrorMessage(type?.restriction)
                        Pair(invalidTitle, invalidDescription)
                    }


                    PasscodeRequest.UncaughtError -> {
                        val description = getString(StringResources.error_dialog_system_description)
                        // Only this case appends walletErrorCode to the message.
                        val message = appendErrorCode(description, dialogType.walletErrorCode)
                        Pair(null, message)
                    }
                }
                // Every case passes null as the third argument and hands the same request type to
                // ActivityCallback.
                requireActivity().showErrorDialog(pair.first, pair.second, null, ActivityCallback(type))
            }
        }
        // There are three outcomes. With a stored key and available biometrics, authentication
        // starts and BiometricResultHandler takes over. With a stored key but no usable
        // biometrics, the reset handler gets false and the flag is written. With no stored key,
        // the reset handler gets true.
        modifyViewModel.passcodeSetData.observe( viewLifecycleOwner) { s ->
            if (s != null) {
                val resetHandler = PasscodeResetHandler(this@PasscodeModifyFragment)
                val context = requireActivity()
                // Both the stored-key check and authentication use a key looked up by this
                // wallet's uuid.
                val biometricAuth = BiometricAuth(context, passcodeViewModel.value.getWallet().uuid)
                if (biometricAuth.hasStoredKey()) {
                    if (biometricAuth.isAvailable()) {
                        biometricAuth.authenticate(this@PasscodeModifyFragment, s, BiometricResultHandler(resetHandler, this@PasscodeModifyFragment, biometricAuth))
                    } else {
                        resetHandler.invoke(false)
                        // This branch runs only after hasStoredKey returned true, and flagData
                        // receives a fresh call to that same check.
                        passcodeViewModel.value.flagData.setValue(biometricAuth.hasStoredKey())
                    }
                } else {
                    resetHandler.invoke(true)

                }
            }
        }

        addBackCallback(null, false)
        // updateToken is bound to the shared view model instance read at this point.
        observeViewModel(modifyViewModel, passcodeViewModel.value::updateToken)
        return contentView
    }

    /**
     * Goes through the same Lazy, so the compose block and the config observer share one instance.
     */
    private fun getModifyViewModel(): CheckStateViewModel {
                return modifyViewModel.value
    }
}
