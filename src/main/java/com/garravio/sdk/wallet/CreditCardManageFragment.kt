/*
 * Runs the wallet's credit-card management screen: an inflated layout holds a toolbar, a progress
 * bar and a Compose view that draws the cards and the add-card entries. The activity-scoped view
 * model supplies the token, wallet, theme config and account settings, and observers copy these
 * into the fragment-scoped view model whose LiveData the Compose content reads. Loading flags,
 * action results, result codes and errors coming back from that view model turn into progress
 * visibility, toasts, navigation and error dialogs. Deleting a card finishes in a fragment-result
 * listener that pairs the returned grant token with the card id held in the view model.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CardActionResult
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.InstalmentType
import app.wallet.ui.ManageScreenContent
import app.wallet.ui.DeleteCreditCardAction
import app.wallet.ui.NavMode
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.appendErrorCode
import app.wallet.ui.showErrorDialog
import app.wallet.ui.showFragmentWithDefaults
import app.login.events.LoginEventPoster

class CreditCardManageFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its state.
     */
    private val viewModel: CreditCardViewModel by activityViewModels()

    /**
     * Scoped to this fragment; the factory runs on first access and reads the activity view
     * model's token and wallet at that moment, so later token changes don't reach the factory.
     */
    val instalmentViewModel by viewModels<CreditCardManageViewModel>(
        ownerProducer = { this }) { WalletViewModelFactory(requireContext(), viewModel.getToken(), viewModel.wallet) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_credit_card_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(R.id.credit_card_manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.credit_card_manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.credit_card_manage_progressbar)
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            viewModel.stateData
        )
        toolbar.setStartIcon(
            R.drawable.icon_common_back,
            requireContext().getColor(R.color.black_900)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val textColor = ContextCompat.getColor(requireContext(), R.color.black_900)
        val title = getString(R.string.credit_card_manage_title)
        toolbar.setTitle(title)
        toolbar.setTitleColor(textColor)
        val text = getString(R.string.credit_card_instalment_description)
        toolbar.setEndEntry(
            textColor,
            text
        ) {
            // A null item with InstalmentExplanation makes navigateToInstallment put a null
            // "param1" and that type's ordinal in the bundle.
            navigateToInstallment(instalmentData = null, type = InstalmentType.InstalmentExplanation)
        }
        // Disposes the composition when the view tree's lifecycle is destroyed, so it goes with
        // the fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Cards have no initial value, so they are null until the first load; entries start
            // empty and the theme starts as WalletThemeColor(0) until the config observer sets it.
            ManageScreenContent(
                cards = instalmentViewModel.creditCards.observeAsState().value,
                addCardEntries = instalmentViewModel.cardEntries.observeAsState(initial = emptyList()).value,
                walletThemeColor = instalmentViewModel.cardEntry.observeAsState(initial = WalletThemeColor(0)).value,
                addCard = { provider -> addCard(provider) },
                setDefaultCard = DefaultCardSetter(instalmentViewModel),
                deleteCard = CardDeleteHandler(this),
                onInstallmentEntryClick = { card -> navigateToInstallment(card, InstalmentType.OpenInstalment) }
            )
        }
        viewModel.configData
            .observe(viewLifecycleOwner) { config ->
                if (config != null) {
                    // Each config string is parsed by Color.parseColor into an ARGB int, for
                    // example "#FF0000" becomes 0xFFFF0000.
                    instalmentViewModel.cardEntry.value = WalletThemeColor(
                        Color.parseColor(config.color.primaryColor),
                        Color.parseColor(config.color.minorColor),
                        Color.parseColor(config.color.highlightColor)
                    )
                }
            }
        viewModel.accountData.observe(viewLifecycleOwner) { config ->
            if (config != null) {
                val extras = config.paymentMethodSetting
                if (extras != null) {
                    // Provider entries first, the default card entry last
                    instalmentViewModel.cardEntries.value = mutableListOf<AddCardEntry>().apply {
                        // With two extra providers the list holds three entries: both providers in
                        // server order, then the default entry.
                        addAll(extras.extraCardBindProviders.map {
                            AddCardEntry(
                                title = it.buttonDisplayedName,
                                provider = it.provider,
                                payType = it.payType
                            )
                        })
                        // The "Default" provider is the exact string addCard compares against to
                        // open the built-in add-card page.
                        add(
                            AddCardEntry(
                                title = getString(R.string.add_default_credit_card),
                                provider = "Default"
                            )
                        )
                    }
                }
            }
        }
        instalmentViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != null) {
                // A null value leaves the bar in its current visibility.
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        instalmentViewModel.navigationEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Used as a value, this when must cover every CardActionResult, so adding a result
                // type requires a new message here.
                val message = when (it) {
                    CardActionResult.Delete -> getString(R.string.credit_card_delete_success)
                    CardActionResult.SetDefault -> getString(R.string.credit_card_set_default_success)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        instalmentViewModel.resultCode.observe(viewLifecycleOwner) { code ->
            if (code != null) {
                requireActivity().showFragmentWithDefaults(
                    fragment = AddCreditCardFragment(), bundleOf("param3" to code), NavMode.AddStack
                )
                // Clearing the value stops a redelivered code, such as after the view is
                // recreated, from opening AddCreditCardFragment a second time.
                instalmentViewModel.resultCode.value = null
            }
        }
        instalmentViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                val activityResetAction = ActivityResetHandler(this)
                val errorCode = error.walletErrorCode
                // Each error type picks a dialog message and the action run on click; the three
                // system types share one description with the error code appended, but differ in
                // action: back press, activity reset, or the system error action.
                val (message, action) = when (error.info) {
                    ErrorInfoType.SystemError -> {
                        val msg = getString(R.string.error_dialog_system_description)
                        appendErrorCode(msg, errorCode) to BackPressLambda
                    }

                    ErrorInfoType.SystemTempError -> appendErrorCode(
                        getString(R.string.error_dialog_system_description),
                        errorCode
                    ) to activityResetAction

                    ErrorInfoType.SystemFatalError -> appendErrorCode(
                        getString(R.string.error_dialog_system_description),
                        errorCode
                    ) to SystemErrorDialogAction

                    ErrorInfoType.MethodNotSupport -> getString(R.string.dialog_desc_method_unsupported) to activityResetAction
                    ErrorInfoType.Reselect -> getString(R.string.dialog_desc_reselect) to ClearWalletStateAction(
                        this
                    )

                    ErrorInfoType.SetDefaultFail -> getString(R.string.credit_card_set_default_fail) to activityResetAction
                }
                requireActivity().showErrorDialog(description = message, onClick = action)
            }
        }
        // Deletes the selected card once the grant dialog returns a token
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, bundle ->
            val token = bundle.getString("get.grant.result")
            val id = instalmentViewModel.selectedCardId
            // Both the token from the bundle and the id from the view model must be non-empty; if
            // either is missing the listener returns without deleting anything.
            if (token.isNullOrEmpty() || id.isNullOrEmpty()) {
                return@setFragmentResultListener
            }
            instalmentViewModel.deleteCard(id, token)
        }
        // Reloads the card list whenever the add-card flow reports back, so a newly bound card
        // appears.
        listenForAddCardResult { instalmentViewModel.loadCreditCards() }
        // The bound reference updates the activity-scoped view model, so other fragments see the
        // token this screen receives.
        observeViewModel(instalmentViewModel, viewModel::updateToken)
    }

    fun navigateToInstallment(
        instalmentData: CreditCardManageItemData?,
        type: InstalmentType?
    ) {
        requireActivity().showFragmentWithDefaults(
            fragment = OpenInstalmentFragment(),
            bundle = Bundle().apply {
                putString("param1", instalmentData?.uuid)
                // Null type becomes -1; otherwise the enum ordinal is sent, so reordering
                // InstalmentType changes what the receiving fragment reads.
                putInt("InstalmentType", type?.ordinal ?: -1)
            },
            navMode = NavMode.AddStack
        )
    }

    /**
     * The default entry opens the wallet's own add-card page; a provider entry first asks the
     * server for that provider's page.
     */
    private fun addCard(provider: String) {
        // Only the exact "Default" string takes the local path; every other provider name goes to
        // the view model's server request.
        if (provider == "Default") {
            requireActivity().showFragmentWithDefaults(
                AddCreditCardFragment(), bundleOf("param3" to viewModel.creditCardUrl), NavMode.AddStack
            )
        } else {
            instalmentViewModel.addCard(provider)
        }
    }

    /** Deletes the card after passcode entry. */
    fun deleteCard(card: CreditCardManageItemData) {
        // The action receives this fragment and the card and runs at once.
        DeleteCreditCardAction(this, card).invoke()
    }
}
