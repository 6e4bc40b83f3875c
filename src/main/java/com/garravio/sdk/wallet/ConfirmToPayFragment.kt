/*
 * Runs a confirm-to-pay screen. It reads a payment url from the host activity's intent extras,
 * uses its "code" query parameter to start a PasscodeViewModel, and draws a Compose screen from
 * that model's LiveData. The fragment shares a CreditCardViewModel with its activity for the
 * token, wallet, theme config and status bar state, and builds its own PasscodeViewModel from that
 * token and wallet. LiveData observers move the user to the passcode or web payment page, show
 * result and error dialogs, or finish the activity. Results from the grant, pay, add-card and
 * stored-value flows go back into the passcode model.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.login.events.LoginEventPoster
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.wallet.ui.finishWithResult
import app.wallet.ui.showErrorDialog
import app.startup3.IdRes
import common.LayoutRes
import app.wallet.ui.NavMode
import app.wallet.ui.StringResources
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.ConfirmToPayScreen
import app.wallet.ui.OpenLinkAndPopLambda
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.appendErrorCode
import app.wallet.ui.showDialogSafely
import app.wallet.ui.showFragmentWithDefaults
import com.garravio.sdk.wallet.PaymentResult.PaymentError
import com.garravio.sdk.wallet.PaymentResult.PaymentFail
import com.garravio.sdk.wallet.PaymentResult.PaymentSuccess
import com.garravio.sdk.wallet.PaymentResult.PaymentTimeout
import com.garravio.sdk.wallet.WalletErrorCode.ConfirmError
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * The code must be found in onCreate before the view model is used; without it, onCreate shows an
 * error dialog and leaves through the back dispatcher.
 */
class ConfirmToPayFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment of the same activity gets this instance and its
     * token, wallet and config.
     */
    private val confirmViewModelLazy = activityViewModels<CreditCardViewModel>()
    /**
     * The factory reads the token and wallet when this lazy is first resolved (initWithCode in
     * onCreate), so the shared model must already hold them then; later token changes do not
     * rebuild this model.
     */
    private val paymentViewModelLazy = viewModels<PasscodeViewModel>(
        factoryProducer = { WalletViewModelFactory(requireContext(), confirmViewModelLazy.value.getToken(), confirmViewModelLazy.value.getWallet()) }
    )

    private val paymentViewModel: PasscodeViewModel
        get() = paymentViewModelLazy.value

    internal val confirmViewModel: CreditCardViewModel
        get() = confirmViewModelLazy.value

    /**
     * Public accessor for code outside this class; like the private getter, it creates the model
     * on first call.
     */
    fun requirePaymentViewModel(): PasscodeViewModel = paymentViewModelLazy.value

    /**
     * Read on first use from the activity's intent extras; null when the "paymentUrl" extra is
     * absent. Both onCreate and observePaymentResult use this one cached value.
     */
    private val paymentUrlLazy = lazy { requireActivity().intent.extras?.getString("paymentUrl") }
    /**
     * Set in onViewCreated. The onCreate error dialog disables it before calling onBackPressed so
     * the press goes past this callback; before onViewCreated it is null and the ?. call does
     * nothing.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A url whose query holds code=abc&device=app yields "abc" here; a missing url or a url
        // without "code" gives null.
        val paymentUri = paymentUrlLazy.value?.let { Uri.parse(it) }
        val code = paymentUri?.getQueryParameter("code")
        if (code == null) {
            requireActivity().showErrorDialog(
                description = appendErrorCode(getString(StringResources.error_dialog_system_description), ConfirmError.CodeNotFoundInPayUrl)
            ) {
                backPressedCallback?.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Returning skips initWithCode, so the view model is never given a code; onViewCreated
            // still runs and builds the view.
            return
        }

        paymentViewModel.initWithCode(code)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_confirm_to_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(IdRes.confirm_to_pay_toolbar)
        val composeView = view.findViewById<ComposeView>(IdRes.confirm_to_pay_compose)
        val progressLayer = view.findViewById<View>(IdRes.confirm_to_pay_progressbar_layer)
        val progressBar = view.findViewById<ProgressBar>(IdRes.confirm_to_pay_progressbar)

        val confirmViewModel = confirmViewModelLazy.value

        // Passes the shared stateData with a default black_800 color before any theme config
        // exists; observeConfig later writes a themed WalletStatusBarTheme into that same
        // stateData.
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes.black_800),
            false,
            confirmViewModel.stateData
        )
        // The close icon goes through the back dispatcher, so it takes the same path as a system
        // back press, including the callback added below.
        toolbar.setEndIcon(DrawableRes.icon_common_close, requireContext().getColor(ColorRes.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val toolBarTitlePlacement = getString(StringResources.confirm_to_pay_title)
        toolbar.setTitle(toolBarTitlePlacement)
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes.black_100))
        // Default tint only; observeConfig replaces it with the theme's primary color once config
        // arrives.
        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.black_800))

        // Ties the composition to the fragment's view lifecycle rather than the fragment, so it is
        // disposed when the view is torn down, e.g. on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The initial values set the first frame: a default WalletThemeColor and pay disabled
            // (false). The timer and recommendations stay null until the model posts them, and the
            // screen must handle that.
            val themeColor = paymentViewModel.paymentTypeLiveData.observeAsState(WalletThemeColor()).value
            val pendingData = paymentViewModelLazy.value.timerLiveData.observeAsState().value
            val recommendations = paymentViewModelLazy.value.recommendationsLiveData.observeAsState().value
            val canProceed = paymentViewModelLazy.value.canProceedLiveData.observeAsState(false).value

            // The method references are bound to the view model instance, so UI events call it
            // directly and bypass this fragment.
            ConfirmToPayScreen(
                color = themeColor,
                pendingData = pendingData,
                recommendations = recommendations,
                enablePay = canProceed,
                selectMethod = paymentViewModelLazy.value::selectMethod,
                selectInstalment = paymentViewModelLazy.value::selectInstalment,
                addCard = { navigateToAddCard() },
                topUp = { navigateToTopUp() },
                pay = paymentViewModelLazy.value::pay,
            )
        }

        // Each observer uses viewLifecycleOwner, so it is removed with the view and added again if
        // the view is recreated.
        observePaymentResult()
        observeLoading(progressLayer)
        observeError()
        observeNavigation()
        observeConfig(toolbar, progressBar)
        observeTokenChange()

        backPressedCallback = addBackCallback(null, false)

        // Any add-card result reloads the methods. token!! throws if the shared token is null when
        // the result comes in.
        listenForAddCardResult { paymentViewModel.init(confirmViewModelLazy.value.token!!) }
        // Only an explicit true reloads; null or false leaves the current methods as they are.
        listenForStoredValueResult { result ->
            if (result == true) {
                paymentViewModel.init(confirmViewModelLazy.value.token!!)
            }
        }

        // Results of the grant and pay requests started from this screen
        requireActivity().supportFragmentManager.setFragmentResultListener("get.grant.request", viewLifecycleOwner) { _, result ->
            paymentViewModel.onGrantResult(result)
        }
        // Listening on the activity's fragment manager, not childFragmentManager, catches results
        // that pages added to the activity post under these keys; viewLifecycleOwner removes the
        // listener when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("pay.request", viewLifecycleOwner) { _, result ->
            paymentViewModel.onPayResult(result)
        }
    }

    /** Adds a credit card: the bottom sheet of bind providers, or the card page. */
    private fun navigateToAddCard() {
        AddCardAction(this).invoke()
    }

    /** Tops up the chosen stored value card of the shown methods. */
    private fun navigateToTopUp() {
        // Takes the first StoredValueTransaction marked selected and passes its getTitle() as the
        // uuid. With no recommendations or no such method, nothing opens.
        paymentViewModel.recommendationsLiveData.value?.methods
            ?.firstOrNull { it is StoredValueTransaction && it.isSelected() }
            ?.let { storedValue(it.getTitle()) }
    }

    /**
     * Opens the stored value page of that card after the passcode screen, which passes the grant
     * on to it.
     */
    fun storedValue(uuid: String) {
        // The passcode page reads "passcode.destination" to decide where to go next and forwards
        // the nested bundle, which holds the method uuid, to that page.
        requireActivity().showFragmentWithDefaults(
            PasscodeEnterFragment(),
            Bundle().apply {
                putString("passcode.destination", "StoredValue")
                putBundle("passcode.destination.bundle", Bundle().apply {
                    putString("stored.value.stored.value.method.uuid", uuid)
                })
            },
            NavMode.AddStack
        )
    }

    /** After the result dialog: back to the manage page, on the web also opening the redirect url. */
    private fun finishPayment(isWeb: Boolean, result: PaymentResult) {
        // isWeb comes from the "device" url parameter (MobileWeb) and decides whether the redirect
        // is opened.
        OpenLinkAndPopLambda(this, isWeb, result).invoke()
    }

    private fun observeNavigation() {
        // A non-null string opens the web payment page with that string as "param3" and the screen
        // title as "param2".
        paymentViewModelLazy.value.passcodeLiveData.observe(viewLifecycleOwner) {
            it?.let {
                requireActivity().showFragmentWithDefaults(
                    WebPaymentFragment(),
                    Bundle().apply {
                        putString("param3", it)
                        putString("param2", getString(StringResources.confirm_to_pay_title))
                    },
                    NavMode.AddStack
                )

                // Both values are cleared so the event is handled once. LiveData sends its latest
                // value to each new observer, so a kept value would reopen the page when the view
                // is recreated; the null this posts is ignored by the let.
                paymentViewModelLazy.value.apply {
                    successLiveData.value = null
                    passcodeLiveData.value = null
                }
            }
        }

        // Only an explicit true opens the passcode page, whose "ConfirmToPay" destination brings
        // the flow back to this payment; the reset below again stops a replay.
        paymentViewModelLazy.value.successLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                requireActivity().showFragmentWithDefaults(
                    PasscodeEnterFragment(),
                    Bundle().apply { putString("passcode.destination", "ConfirmToPay") },
                    NavMode.AddStack
                )

                paymentViewModelLazy.value.apply {
                    successLiveData.value = null
                    passcodeLiveData.value = null
                }
            }
        }
    }

    private fun observeTokenChange() {
        // Hands updateToken as the callback, so token changes the passcode model reports reach the
        // shared model.
        observeViewModel(paymentViewModel, confirmViewModelLazy.value::updateToken)
    }

    private fun observePaymentResult() {
        // Despite its name, this LiveData carries the final PaymentResult; null means nothing to
        // handle yet.
        paymentViewModelLazy.value.errorLiveData.observe(viewLifecycleOwner) { result ->
            result ?: return@observe

            // The "device" query parameter of the payment url tells where the payment was started
            val device = paymentUrlLazy.value?.let { Uri.parse(it) }?.getQueryParameter("device")
            // Matches without regard to case, so "APP" or "app" gives App. A missing or unknown
            // value falls back to Unspecified.
            val platformType = LaunchPlatform.values().firstOrNull { it.name.equals(device, ignoreCase = true) }
                ?: LaunchPlatform.Unspecified

            when (platformType) {
                // From the app, no dialog is shown: the activity finishes at once with a result
                // type per outcome and the redirect url, or "" when there is none.
                LaunchPlatform.App -> {
                    when (result) {
                        is PaymentSuccess -> {
                            Toast.makeText(requireContext(), getString(StringResources.pay_success), Toast.LENGTH_SHORT).show()
                            requireActivity().finishWithResult(DialogErrorType.PayResultSuccess, result.redirectUrl ?: "")
                        }

                        is PaymentTimeout -> {
                            requireActivity().finishWithResult(DialogErrorType.PayResultTimeout, result.redirectUrl ?: "")
                        }

                        is PaymentError -> {
                            requireActivity().finishWithResult(DialogErrorType.PayResultError, result.redirectUrl ?: "")
                        }

                        is PaymentFail -> {
                            requireActivity().finishWithResult(DialogErrorType.PayResultFail, result.redirectUrl ?: "")
                        }

                        else -> Unit
                    }
                }

                else -> {
                    // Anything not App gets a dialog. Only MobileWeb counts as web; Unspecified
                    // follows the same dialog path with isWeb false.
                    val isWeb = platformType == LaunchPlatform.MobileWeb
                    val onClose = { finishPayment(isWeb, result) }
                    if (result is PaymentSuccess) {
                        val dialog = PaymentSuccessDialog().apply {
                            payType = result.payType
                            paymentSource = result.payTypeData
                            // A null pending amount shows as "-".
                            amountText = result.pendingAmount ?: "-"
                            totalAmountText = result.amount
                            timeText = result.finishTime
                            lambda = { onClose() }
                        }

                        dialog.showDialogSafely(requireActivity().supportFragmentManager, "pay.success")
                    } else {
                        val dialog = PayFailDialogFragment().apply {
                            onPositiveClick = { onClose() }
                        }
                        dialog.showDialogSafely(requireActivity().supportFragmentManager, "pay.fail")
                    }
                }
            }
        }
    }

    private fun observeLoading(progressLayer: View) {
        paymentViewModelLazy.value.loadingLiveData.observe(viewLifecycleOwner) {
            // Null counts as false, so the overlay is hidden until the model posts true.
            progressLayer.isVisible = it == true
        }
    }

    private fun observeError() {
        // A null state is skipped. Each known state maps to one dialog, and any other value is
        // ignored.
        paymentViewModelLazy.value.stateLiveData.observe(viewLifecycleOwner) { errorInfo ->
            errorInfo ?: return@observe

            val walletState = errorInfo.info
            val errorCode = errorInfo.walletErrorCode
            when (walletState) {
                // The pending-status dialogs and Timeout finish the activity from their button:
                // the payment cannot go on from this screen.
                ConfirmToPayErrorType.PendingStatusSuccess -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.pending_status_success_desc),
                        positiveButtonText = getString(StringResources.dialog_close),
                        onClick = { it.finish() }
                    )
                }

                ConfirmToPayErrorType.PendingStatusFail -> {
                    // activity?. makes the click do nothing if the fragment has already been
                    // detached.
                    val dialog = PayFailDialogFragment().apply {
                        onPositiveClick = { this@ConfirmToPayFragment.activity?.finish() }
                    }
                    dialog.showDialogSafely(requireActivity().supportFragmentManager, "pay.fail")
                }

                ConfirmToPayErrorType.PendingStatusTimeout -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.pending_status_timeout_desc),
                        positiveButtonText = getString(StringResources.dialog_close),
                        onClick = { it.finish() }
                    )
                }

                ConfirmToPayErrorType.Timeout -> {
                    requireActivity().showErrorDialog(
                        title = getString(StringResources.pay_timeout_dialog_title),
                        description = getString(StringResources.pay_timeout_dialog_desc),
                        onClick = { it.finish() }
                    )
                }

                // No onClick is given, so the user stays on the screen and can pick another
                // method.
                ConfirmToPayErrorType.MethodNotFound -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_method_not_found),
                    )
                }

                // Same text as SystemFatalError with the code appended; this one leaves the screen
                // open, the fatal one finishes the activity.
                ConfirmToPayErrorType.SystemError -> {
                    requireActivity().showErrorDialog(
                        description = appendErrorCode(getString(StringResources.error_dialog_system_description), errorCode)
                    )
                }

                ConfirmToPayErrorType.SystemFatalError -> {
                    requireActivity().showErrorDialog(
                        description = appendErrorCode(getString(StringResources.error_dialog_system_description), errorCode),
                        onClick = { it.finish() }
                    )
                }

                // A transaction already exists for this payment, so the dialog finishes the
                // activity.
                ConfirmToPayErrorType.TransactionExist -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_transaction_exist),
                        onClick = { it.finish() }
                    )
                }

                // Both instalment errors keep the screen open so another instalment count can be
                // chosen.
                ConfirmToPayErrorType.InvalidNumberOfInstallments -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_invalid_instalment)
                    )
                }

                ConfirmToPayErrorType.NumberOfInstallmentsNotSupport -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_incorrect_instalment)
                    )
                }

                // Uses activity?.finish() rather than the callback's own argument, so nothing
                // happens if the fragment is detached.
                ConfirmToPayErrorType.GrantIncorrect -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_grant_incorrect),
                        onClick = { activity?.finish() }
                    )
                }

                else -> Unit
            }
        }
    }

    private fun observeConfig(toolbar: SimpleToolBar, progressBar: ProgressBar) {
        // Each config value restyles the screen; null is ignored. Color.parseColor throws
        // IllegalArgumentException for a color string it cannot parse, e.g. anything but #RRGGBB,
        // #AARRGGBB or a known color name.
        confirmViewModelLazy.value.configData.observe(viewLifecycleOwner) { themeData ->
            themeData ?: return@observe

            // Passes the theme colors to the passcode model, which may update what the Compose
            // screen reads from paymentTypeLiveData.
            paymentViewModelLazy.value.setPaymentTypeColor(themeData.color)
            val primaryColor = Color.parseColor(themeData.color.primaryColor)
            // Replaces the default status bar theme posted in onViewCreated with the primary
            // color.
            confirmViewModelLazy.value.stateData.value = WalletStatusBarTheme(primaryColor, false)
            toolbar.background = ColorDrawable(primaryColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
            // The close icon tint uses minorColor, while the toolbar background and spinner use
            // primaryColor.
            toolbar.setEndIconTint(Color.parseColor(themeData.color.minorColor))
        }
    }
}
