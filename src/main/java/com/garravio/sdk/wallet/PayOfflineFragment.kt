package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.camera.extensions.PaymentResultAdapter
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentResultListener
import app.wallet.ui.CardAddNavigationAction
import app.resource.ids.ColorRes2
import app.wallet.ui.CreditCardSelector
import app.resource.ids.DrawableRes2
import app.wallet.ui.ErrorDialogHandler
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.NavMode
import app.wallet.ui.PayOfflineNavigator
import app.wallet.ui.ProgressVisibilityUpdater
import app.wallet.ui.StackPushLambda
import app.wallet.ui.StoredValueNavigator
import app.wallet.ui.StoredValueSelector
import app.wallet.ui.StringResources
import app.wallet.ui.SubmitCodeHandler
import app.wallet.ui.UpdateTokenReference
import app.wallet.ui.PayOfflineColorApplier
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.PayOfflineScreen
import app.wallet.ui.showFragmentWithDefaults
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch

/**
 * Offline payment page.
 */
class PayOfflineFragment : Fragment() {
    /**
     * Fragment-scoped credit card view model; it supplies the token and wallet used to build
     * paymentViewModel.
     */
    internal val creditCardViewModel: Lazy<CreditCardViewModel> = createViewModelLazy(
        CreditCardViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    /**
     * Lazy ViewModel for the offline payment data.
     */
    internal val paymentViewModel: Lazy<PayOfflineViewModel> =
        createViewModelLazy(
            PayOfflineViewModel::class,
            FragmentViewModelStoreProvider(this)
        ) {
            // Reading viewModel here means the credit card view model is created first, whenever
            // the payment view model is first created.
            WalletViewModelFactory(requireContext(), creditCardViewModel.value.getToken(), creditCardViewModel.value.getWallet())
        }

    companion object {
        /** FragmentResult key for pay requests. */
        const val PAY_REQUEST_KEY = "pay.request"

        /** FragmentResult key for grant requests. */
        const val GET_GRANT_REQUEST_KEY = "get.grant.request"

        /** Accessor for paymentViewModel from companion object or lambda contexts. */
        fun paymentViewModelOf(fragment: PayOfflineFragment): PayOfflineViewModel {
            return fragment.paymentViewModel.value
        }
    }

    /** Opens the add-card flow (bottom sheet or card page), as a confirmed add-card request does. */
    fun openAddCreditCard() {
        CardAddNavigationAction(this).invoke(true)
    }

    /** Leaves the page as it is and resets the one-shot events so the dialog is not shown again. */
    fun setFlag() {
        paymentViewModelOf(this).clearSelections()
    }

    /** Drops the expired grant, so refreshing the pay code first asks for a new one. */
    fun refreshCodeWithNull() {
        paymentViewModelOf(this).orderId = null
        RefreshPayCodeFunction(paymentViewModelOf(this)).invoke()
    }

    /**
     * Takes the grant from the arguments, if any, and starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = this
        // An optional "pay.offline.grant" argument becomes orderId; without it orderId keeps its
        // prior value, which GrantRequestHandler checks for null.
        fragment.arguments?.let { bundle ->
            bundle.getString("pay.offline.grant")?.let { grant ->
                paymentViewModelOf(this).let { payment ->
                    payment.orderId = grant
                }
            }
        }

        // Loading is set before the launch so the progress bar is visible until getRecommendations
        // finishes.
        paymentViewModelOf(this).let { payment ->
            payment.isLoading.value = true
            // Launched in viewModelScope, so recommendations keep loading across configuration
            // changes and stop when the view model is cleared.
            payment.viewModelScope.launch {
                payment.getRecommendations()
            }
        }
    }

    /**
     * Inflates the fragment's view layout.
     *
     * @return The inflated view (fragment_pay_offline).
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.fragment_pay_offline, container, false)
    }

    override fun onStart() {
        super.onStart()
        // 1f asks for full brightness while the page is visible.
        creditCardViewModel.value.progressData.value = 1f
    }

    override fun onStop() {
        super.onStop()
        // -1f hands brightness back to the system default when the page is no longer visible.
        creditCardViewModel.value.progressData.value = -1f
    }

    /**
     * All UI initialization and LiveData observations.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The four views must exist in fragment_pay_offline; the later non-null assertions throw
        // otherwise.
        val pageFrame = view.findViewById<View>(IdResources.pay_offline_page)
        val toolbar = view.findViewById<SimpleToolBar>(IdResources.pay_offline_toolbar)
        val composeView = view.findViewById<ComposeView>(IdResources.pay_offline_compose)
        val progressBar = view.findViewById<ProgressBar>(IdResources.pay_offline_progressbar)

        creditCardViewModel.value.stateData.value = WalletStatusBarTheme(
            ContextCompat.getColor(requireContext(), ColorRes2.black_800),
            false
        )

        /** Back button closes this page. */
        toolbar.also { simpleToolBar ->
            val iconColor = ContextCompat.getColor(requireContext(), ColorRes2.black_100)
            // Back goes through the dispatcher so registered back callbacks still run.
            simpleToolBar.setStartIcon(DrawableRes2.icon_common_back, iconColor) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            simpleToolBar.setTitleColor(iconColor)
            simpleToolBar.setTitle(getString(StringResources.pay_offline_title))
            simpleToolBar.setEndEntry(iconColor, getString(StringResources.pay_offline_manage_entry)) {
                // Manage screen is added on the back stack, so back returns here.
                requireActivity().showFragmentWithDefaults(ManageFragment(), navMode = NavMode.AddStack)
            }
        }

        /**
         * Compose the reactive content observing paymentViewModel state.
         */
        composeView.also { compose ->
            compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The composition is disposed when the view tree lifecycle is destroyed, not on
            // detach.
            compose.setContent {
                // Colour defaults to 0 and the error text to empty until their LiveData emit;
                // state and QR bitmap may be null.
                PayOfflineScreen(
                    themeColor = paymentViewModelOf(this@PayOfflineFragment).navigationEvents.observeAsState().value ?: WalletThemeColor(),
                    state = paymentViewModel.value.state.observeAsState().value,
                    carrierCode = paymentViewModel.value.errorMessage.observeAsState(initial = "").value.orEmpty(),
                    carrierCodeCard = paymentViewModel.value.qrBitmapLive.observeAsState().value,
                    onRefresh = RefreshPayCodeFunction(paymentViewModel.value),
                    onPaymentMethodSelect = PasscodeSettingViewModel(this@PayOfflineFragment),
                    onPayTypeSelect = SelectPayTypeFunctionReference(paymentViewModel.value)
                )
            }
        }

        /** Applies the wallet colors to the page, toolbar and progress bar. */
        creditCardViewModel.value.configData.observe(
            viewLifecycleOwner,
            FunctionObserver(PayOfflineColorApplier(this, pageFrame!!, toolbar!!, progressBar!!))
        )

        /** Progress visibility — driven by PayOfflineViewModel.isLoading. */
        paymentViewModelOf(this).isLoading.observe(viewLifecycleOwner, FunctionObserver(ProgressVisibilityUpdater(progressBar)))

        /** Error messages from PayOfflineViewModel. */
        paymentViewModelOf(this).errorMessage.observe(viewLifecycleOwner, FunctionObserver(SubmitCodeHandler(this)))

        // needsUrlLive is set true by GrantRequestHandler when no orderId is known.
        paymentViewModelOf(this).needsUrlLive.observe(viewLifecycleOwner, FunctionObserver(PayOfflineNavigator(this)))

        /** Navigation to adding a card. */
        paymentViewModelOf(this).addCardRequestedLive.observe(viewLifecycleOwner, FunctionObserver(CardAddNavigationAction(this)))

        /** Error dialog display. */
        paymentViewModelOf(this).errorEventLive.observe(viewLifecycleOwner, FunctionObserver(ErrorDialogHandler(this)))

        /** Result dialogs for payment success or failure. */
        paymentViewModelOf(this).transactionResultLive.observe(viewLifecycleOwner, FunctionObserver(PayOfflineResultHandler(this)))

        /** Instalment selector navigation. */
        paymentViewModelOf(this).selectedInstalment.observe(viewLifecycleOwner, FunctionObserver(StackPushLambda(this)))

        /** Stored value selector navigation. */
        paymentViewModelOf(this).selectedStoredCardCode.observe(viewLifecycleOwner, FunctionObserver(StoredValueNavigator(this)))

        /**
         * Shared state-observation.
         */
        observeViewModel(paymentViewModel.value, UpdateTokenReference(creditCardViewModel.value))

        /**
         * Result listeners for credit card and stored value selection.
         */
        listenForAddCardResult(CreditCardSelector(this))
        // Each result listener is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        listenForStoredValueResult(StoredValueSelector(this))

        /** FragmentResult listener for grant requests. */
        requireActivity().supportFragmentManager.setFragmentResultListener(
            GET_GRANT_REQUEST_KEY,
            viewLifecycleOwner,
            FragmentResultListener { _, bundle ->
                // The grant from the passcode screen becomes the orderId before the pay code is
                // requested again.
                bundle.getString("get.grant.result")?.let { paymentViewModelOf(this).orderId = it }
                GrantRequestHandler(this).invoke(requireActivity())
            }
        )

        /** FragmentResult listener for pay requests. */
        requireActivity().supportFragmentManager.setFragmentResultListener(
            PAY_REQUEST_KEY,
            viewLifecycleOwner,
            PaymentResultAdapter(this)
        )
    }
}
