/*
 * Asks the user for the wallet passcode, or for a biometric unlock, and on success routes the
 * resulting grant code to a destination named by the "passcode.destination" argument. Two view
 * models work together: an activity-scoped CreditCardViewModel holds token, wallet, config and the
 * biometrics flag, and a fragment-scoped PasscodeViewModel, built from that token and wallet, runs
 * the entry itself. A Compose keypad reads PasscodeViewModel LiveData, and view-lifecycle
 * observers react to colors, loading, token updates, errors, user status and success. The
 * biometric path gives the biometric prompt the stored ciphertext and a decrypt cipher, with a
 * callback that submits the result as the passcode.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.wallet.ui.ActivityNoOpAction
import app.wallet.ui.BiometricEncryptResultHandler
import app.wallet.ui.NextAction
import app.wallet.ui.BiometricAuth
import app.wallet.ui.BiometricDecryptResultHandler
import app.wallet.ui.BiometricResultMapper
import app.wallet.ui.BiometricStatus
import app.wallet.ui.CipherFinalizeCallback
import app.wallet.ui.EnterSuccessData
import app.wallet.ui.KeyStoreHelper
import app.wallet.ui.KeyStatus
import app.wallet.ui.NavMode
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeSubmitLambda
import app.wallet.ui.PasscodeViewModel
import app.wallet.ui.ResetBiometricsAction
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.appendErrorCode
import app.wallet.ui.passcodeScreen
import app.wallet.ui.showErrorDialog
import app.wallet.ui.showFragmentWithDefaults
import app.login.events.LoginEventPoster
import com.garravio.sdk.wallet.view.SimpleToolBar
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class PasscodeEnterFragment : Fragment() {

    /**
     * Activity-scoped, so other fragments in the same activity see the same instance; it must
     * already hold a token and wallet when grantViewModel is first read, because the factory below
     * reads both.
     */
    internal val passcodeViewModel: CreditCardViewModel by activityViewModels()
    /**
     * Stays null when the argument is missing or matches no enum name; the success observer then
     * shows a PasscodeNoDestination error instead of navigating.
     */
    internal var passcodeType: PasscodeDestination? = null
    /**
     * Created lazily on first access, so the factory reads the token and wallet only at that
     * moment.
     */
    val grantViewModel: PasscodeViewModel by viewModels {
        WalletViewModelFactory(requireContext(), passcodeViewModel.getToken(), passcodeViewModel.getWallet())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passcodeType =
            PasscodeDestination.values().firstOrNull {
                // Case-insensitive match, so an argument of "payoffline" selects PayOffline.
                it.name.equals(arguments?.getString("passcode.destination"), ignoreCase = true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_pass_code, container, false)
        val pageLayout = root.findViewById<View>(R.id.pass_code_page)
        val toolbar = root.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
        val passcodeCompose = root.findViewById<ComposeView>(R.id.passcode_compose)
        val progressBar = root.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressBarLayer = root.findViewById<View>(R.id.passcode_progressbar_layer)

        val innerPasscodeViewModel = passcodeViewModel
        // Posts black_800 until a config arrives; the configData observer posts again with the
        // configured primary color.
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), R.color.black_800), false,
            innerPasscodeViewModel.stateData)

        // The close icon goes through the back dispatcher, so it behaves the same as system back,
        // including any registered back callbacks.
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Ties the composition to the fragment's view lifecycle rather than the window, so it is
        // disposed when the view is destroyed.
        passcodeCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        val biometricsHelper = BiometricAuth(requireActivity(), passcodeViewModel.getWallet().uuid)
        // Seeds the flag from whether a biometric key is already stored; this shows the biometrics
        // button and triggers the automatic prompt at the end of this method.
        innerPasscodeViewModel.flagData.value = biometricsHelper.hasStoredKey()
        passcodeCompose.setContent {
            // Color.parseColor throws on null: until colorData holds a color, the default
            // WalletColor is drawn.
            val colorConfig = grantViewModel.colorData.observeAsState(WalletColor())
            val primaryColor = Color.parseColor(colorConfig.value?.primaryColor)
            val minorColor = Color.parseColor(colorConfig.value?.minorColor)
            val keyboardMessage = requireContext().getString(R.string.passcode_enter_title)
            val keyboardPoints = grantViewModel.passcodeLength.observeAsState(0)
            val keyboardValue = grantViewModel::appendDigit
            val removeAction = grantViewModel::removeDigit
            val failMessage = grantViewModel.retryLimit.observeAsState()
            // Stays null while retryLimit has no value, so no failure message is drawn; otherwise
            // the retry value is wrapped with the minor color.
            val failGenerator = with(failMessage.value) {
                if (this == null) null else PasscodeEnterComposable(minorColor, this)
            }

            val forgetAction = { navigateToForget() }

            // hasBiometricsEntry observes flagData, so the biometrics button appears or disappears
            // whenever authenticateBiometric refreshes that flag.
            passcodeScreen(keyboardMessage, primaryColor, minorColor,
                keyboardPoints.value, keyboardValue, removeAction, failGenerator,
                PasscodeEntryState(
                    hasForgetEntry = true, onForgetClick = forgetAction,
                    hasBiometricsEntry = innerPasscodeViewModel.flagData.observeAsState(false).value,
                    onBiometricsClick = ::authenticateBiometric))
        }
        // Pushing the color into grantViewModel.colorData recomposes the keypad, while the classic
        // views (page, toolbar, progress bar) are tinted directly here.
        innerPasscodeViewModel.configData.observe(viewLifecycleOwner) {
            grantViewModel.colorData.value = it.color
            val primaryColor = Color.parseColor(it.color.primaryColor)
            LoginEventPoster.postLoginEvent(primaryColor, false, passcodeViewModel.stateData)

            pageLayout.background = ColorDrawable(primaryColor)
            toolbar.background = ColorDrawable(primaryColor)
            val minorColor = Color.parseColor(it.color.minorColor)
            toolbar.setEndIconTint(minorColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
        }

        grantViewModel.loading.observe(viewLifecycleOwner) {
            progressBarLayer.visibility = if (it) { View.VISIBLE } else { View.GONE } }

        // New tokens from the entry flow are copied into the activity-scoped model; null messages
        // are ignored.
        grantViewModel.messageLiveData.observe(viewLifecycleOwner) {
            if (null != it) { passcodeViewModel.updateToken(it) } }

        grantViewModel.errorData.observe(viewLifecycleOwner) {
            if (null == it) { return@observe }
            // Only these three codes are handled; any other code is silently dropped.
            when (it.info) {
                UiErrorCode.UserStatusIncorrect -> showErrorDialog(this,
                    getString(R.string.user_status_incorrect_desc), function = { /* nothing to do */ })
                UiErrorCode.PasscodeRestricted -> {
                    requireActivity().showFragmentWithDefaults(RestrictedFragment(), navMode = NavMode.PopStackAndAdd)
                }
                UiErrorCode.SystemError -> showErrorDialog(this, e = it.walletErrorCode,
                    function = { /* nothing to do */ })
                else -> {}
            }
        }

        grantViewModel.userLiveData.observe(viewLifecycleOwner) { user: User? ->
            if (null == user) { return@observe }
            // The user is stored before the status check, so even a restricted or unknown-status
            // user replaces currentWallet.
            passcodeViewModel.currentWallet = user
            // Restricted replaces this screen, Active needs nothing, and every other status,
            // including one UserStatus.from cannot match, shows IllegalUserError.
            when (UserStatus.from(user.status)) {
                UserStatus.Restricted -> requireActivity().showFragmentWithDefaults(
                    RestrictedFragment(), navMode = NavMode.PopStackAndAdd)
                UserStatus.Active -> {}
                else -> showErrorDialog(this,
                    e = WalletErrorCode.UserError.IllegalUserError, function = { /* nothing to do */ })
            }
        }

        grantViewModel.success.observe(viewLifecycleOwner) { result: EnterSuccessData? ->
            result?.run {
                val type = passcodeType
                // Returning here also skips the reset at the end of the block, so the success
                // value stays set.
                if (null == type) {
                    showErrorDialog(this@PasscodeEnterFragment, e = WalletErrorCode.ConfirmError.PasscodeNoDestination)
                    return@observe
                }

                when (type) {
                    // PayOffline, StoredValue and ModifyPasscode navigate forward with
                    // PopStackAndAdd, each under its own grant key, then fall through to the reset
                    // below.
                    PasscodeDestination.PayOffline -> {
                        requireActivity().showFragmentWithDefaults(
                            PayOfflineFragment(),
                            Bundle().apply { putString("pay.offline.grant", grant?.code) },
                            NavMode.PopStackAndAdd,
                            PasscodeEnterFragment::class.java.name)
                    }

                    PasscodeDestination.StoredValue -> {
                        // Reuses the caller's nested bundle so its extra arguments reach
                        // StoredValueFragment, with the grant code added under
                        // "stored.value.grant".
                        val bundle = arguments?.getBundle("passcode.destination.bundle") ?: Bundle()
                        requireActivity().showFragmentWithDefaults(
                            StoredValueFragment(),
                            bundle.apply { putString("stored.value.grant", grant?.code) },
                            NavMode.PopStackAndAdd,
                            PasscodeEnterFragment::class.java.name)
                    }

                    PasscodeDestination.ModifyPasscode -> {
                        requireActivity().showFragmentWithDefaults(
                            PasscodeModifyFragment(),
                            Bundle().apply { putString("grantCode", grant?.code) },
                            NavMode.PopStackAndAdd,
                            PasscodeEnterFragment::class.java.name)
                    }

                    // These destinations hand the grant back to whoever listens for
                    // "get.grant.request" and then close this screen; the return skips the reset.
                    PasscodeDestination.StoredValueRefresh, PasscodeDestination.PayOfflineRefresh,
                    PasscodeDestination.ConfirmToPay, PasscodeDestination.DeleteCreditCard ->
                        {
                            requireActivity().supportFragmentManager.setFragmentResult(
                                "get.grant.request",
                                Bundle().apply { putString("get.grant.result", grant?.code) })
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                            return@observe
                        }

                    // Enrolls biometrics: the passcode just entered is encrypted under a biometric
                    // prompt by the encrypt handler, and the return skips the reset.
                    PasscodeDestination.BioMetrics ->
                        {
                            val authResultHandler = BiometricEncryptResultHandler(
                                this@PasscodeEnterFragment)
                            BiometricAuth(requireActivity(), passcodeViewModel.getWallet().uuid)
                                .authenticate(
                                    this@PasscodeEnterFragment, passcode, authResultHandler)

                            return@observe
                    }
                }
                // Clearing success matters because LiveData redelivers its last value to a new
                // observer; without it a recreated view would navigate again. Setting it to null
                // re-runs this observer, and result?.run skips the null.
                grantViewModel.run {
                    state.value = PasscodeViewModel.State.Ready
                    this@run.passcode.value = ""
                    success.value = null
                    retryLimit.value = null
                }
            }
        }

        this@PasscodeEnterFragment.observeViewModel(grantViewModel, passcodeViewModel::updateToken)
        // Prompts for biometrics right away when a stored key exists, so the keypad is only the
        // fallback.
        if (innerPasscodeViewModel.flagData.value == true) { authenticateBiometric() }
        return root
    }

    /**
     * Checks that biometrics are available, probes the keystore key, then either launches a
     * decrypt prompt with the stored ciphertext or resets the biometric setup; when biometrics are
     * unavailable it shows an error and refreshes the biometrics flag.
     */
    internal fun authenticateBiometric() {
        val biometricHelper = BiometricAuth(requireActivity(), passcodeViewModel.getWallet().uuid)
        if (biometricHelper.isAvailable()) {
            val status = biometricHelper.state
            val biometricResult = BiometricDecryptResultHandler(this, biometricHelper)
            val passcodeResult = PasscodeSubmitLambda(this)
            var keyValidity = KeyStatus.Valid
            try {
                // This encrypt init is only a probe: the cipher is discarded, and the call is made
                // so that a key problem surfaces as one of the exceptions caught below.
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, KeyStoreHelper().getOrCreateKey())
            } catch (e: KeyPermanentlyInvalidatedException) {
                //invalid key
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // An AndroidKeyStore instance must be loaded before entries can be deleted;
                // load(null) does this without a password.
                keyStore.load(null)
                keyStore.deleteEntry("91payment")
                keyValidity = KeyStatus.KeyPermanentlyInvalidated
            } catch (e: InvalidAlgorithmParameterException) {
                keyValidity = KeyStatus.InvalidAlgorithmParameter
            }

            // Any failed probe goes to the else branch, which clears stored state and triggers
            // ResetBiometrics instead of prompting.
            if (keyValidity == KeyStatus.Valid) {
                // Ciphertext and IV are read from separate entries; both are needed for the CBC
                // decrypt.
                val cipherText = status.readBytes("bio.k1")
                val ivData = status.readBytes("bio.k2")
                // If either entry is missing, no prompt is shown and nothing else happens.
                if (null != ivData && null != cipherText) {
                    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // CBC decryption only recovers the plaintext with the same IV that was used
                    // for encryption, so the stored IV is reused here.
                    val iv = IvParameterSpec(ivData)
                    cipher.init(Cipher.DECRYPT_MODE, KeyStoreHelper().getOrCreateKey(), iv)
                    // The decrypt cipher goes through the biometric prompt; once it is unlocked,
                    // CipherFinalizeCallback decrypts cipherText and passes the result to
                    // PasscodeSubmitLambda.
                    status.authenticate(
                        this, cipher, BiometricResultMapper(biometricResult),
                        ResetBiometricsAction(biometricHelper, biometricResult),
                        CipherFinalizeCallback(cipherText, passcodeResult))
                }
            } else {
                status.clear()
                biometricResult.invoke(NextAction.ResetBiometrics)
            }
        } else {
            requireActivity().showErrorDialog(
                description = getString(R.string.biometrics_decrypt_fail_desc),
                title = getString(R.string.biometrics_fail_title)
            )
            // Stored biometric data is cleared only when the device lacks support or needs user
            // setup; for any other unavailable state it is kept.
            val state = biometricHelper.state.getAvailability()
            if (state == BiometricStatus.DeviceNotSupported || state == BiometricStatus.NeedUserSetting) {
                biometricHelper.state.clear()
            }
            // Refreshes the flag so the biometrics button matches whether a stored key remains
            // after the clear above.
            passcodeViewModel.flagData.value = biometricHelper.hasStoredKey()
        }
    }

    private fun navigateToForget() {
        // Uses showFragmentWithDefaults' default arguments and navigation mode, unlike the success
        // branches, which pass PopStackAndAdd.
        requireActivity().showFragmentWithDefaults(PasscodeForgetFragment())
    }

    companion object {
        /**
         * Runs appendErrorCode on the description and the optional error code before showing the
         * dialog; by default it uses the system error text and a no-op click action.
         */
        private fun showErrorDialog(
            f: PasscodeEnterFragment,
            description: String = f.getString(R.string.error_dialog_system_description),
            e: WalletErrorCode? = null,
            function: ((FragmentActivity) -> Unit) = ActivityNoOpAction) {
            f.requireActivity().showErrorDialog(
                description = appendErrorCode(description, e),
                onClick = function)
        }
    }
}
