package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.login.events.LoginEventPoster
import app.wallet.ui.AddCardNavigator
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.SettingsUpdateHandler
import app.wallet.ui.ShowSelectionDialog
import app.wallet.ui.StoredValueRefreshHandler
import app.wallet.ui.StoredValueScreen
import app.wallet.ui.StoredValueSelectHandler
import app.wallet.ui.WalletColorApplier
import app.wallet.ui.WalletErrorDialogHandler
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Stored-value page: shows the stored-value cards with their in-store pay code and the online
 * top-up. It is opened from the passcode screen with the grant under "stored.value.grant", and
 * optionally the uuid of the card to show under "stored.value.stored.value.method.uuid".
 */
class StoredValueFragment : Fragment() {
    /**
     * The activity's wallet model, shared with the other wallet screens: token, wallet, theme and
     * account settings.
     */
    val creditCardViewModel: Lazy<CreditCardViewModel> = createViewModelLazy(
        CreditCardViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    /**
     * The stored-value model of this page, built from the activity's token and wallet on first
     * use.
     */
    val viewModel: Lazy<StoredValueViewModel> = viewModels {
        WalletViewModelFactory(
            requireContext(),
            creditCardViewModel.value.getToken(),
            creditCardViewModel.value.getWallet()
        )
    }

    companion object {
        /** The stored-value model of the given page. */
        fun viewModelOf(fragment: StoredValueFragment): StoredValueViewModel = fragment.viewModel.value
    }

    /**
     * Takes the grant and the chosen card from the arguments, then loads the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storedValueViewModel = viewModel.value
        arguments?.let { args ->
            args.getString("stored.value.grant")?.let { storedValueViewModel.walletId = it }
            args.getString("stored.value.stored.value.method.uuid")?.let { storedValueViewModel.storedValueUuid = it }
        }
        storedValueViewModel.refreshPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_stored_value, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.stored_value_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.stored_value_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.stored_value_progressbar)
        val walletViewModel = creditCardViewModel.value
        val storedValueViewModel = viewModel.value

        // The fallback status bar colour is posted until the theme arrives.
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            walletViewModel.stateData
        )
        toolbar.setStartIcon(R.drawable.icon_common_back, requireContext().getColor(R.color.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(R.string.stored_value_action))
        // The wallet settings' title, when they name one, replaces it.
        walletViewModel.accountData.map(TitleSelector).observe(viewLifecycleOwner) { title ->
            if (title.isNotEmpty()) toolbar.setTitle(title)
        }

        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            StoredValueScreen(
                storedValueViewModel.themeColor.observeAsState().value ?: WalletThemeColor(),
                storedValueViewModel.stateLive.observeAsState().value
            )
        }

        walletViewModel.configData.observe(viewLifecycleOwner) { WalletColorApplier(this, toolbar, progressBar).invoke(it) }
        walletViewModel.accountData.observe(viewLifecycleOwner) { SettingsUpdateHandler(this).invoke(it) }
        storedValueViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        }
        storedValueViewModel.errorInfo.observe(viewLifecycleOwner) { WalletErrorDialogHandler(this).invoke(it) }
        storedValueViewModel.uiState.observe(viewLifecycleOwner) { StoredValueResultHandler(this).invoke(it) }
        storedValueViewModel.switchDialog.observe(viewLifecycleOwner) { ShowSelectionDialog(this).invoke(it) }
        storedValueViewModel.addCard.observe(viewLifecycleOwner) { AddCardNavigator(this).invoke(it) }
        storedValueViewModel.walletRequired.observe(viewLifecycleOwner) { StoredValueRefreshHandler(this).invoke(it) }
        storedValueViewModel.message.observe(viewLifecycleOwner) { StoredValueSelectHandler(this).invoke(it) }

        // A grant returned by the passcode screen (StoredValueRefresh) reloads the page with it.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getString("get.grant.result")?.let {
                storedValueViewModel.walletId = it
                storedValueViewModel.refreshPage()
            }
        }
        // A card added elsewhere reloads the page so the new card is listed.
        listenForAddCardResult { storedValueViewModel.refreshPage() }
        observeViewModel(storedValueViewModel, walletViewModel::updateToken)
    }

    /** Shows a short message over the page, for errors that need no dialog. */
    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Shows the message in the wallet error dialog. */
    fun showError(message: String) {
        requireActivity().showErrorDialog(description = message)
    }
}
