/*
 * Shows a bottom sheet listing ways to add a card and reacts to the user's choice. The
 * activity-scoped CreditCardViewModel supplies token, wallet, config and account data. Observers
 * turn that data into the theme colors and option list held in StoredValueStateHolder, which the
 * Compose screen renders. Picking an option launches work in the holder's scope, and the holder's
 * LiveData then drives the progress bar, navigation to AddCreditCardFragment or an error dialog.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.login.events.LoginEventPoster
import app.wallet.ui.AddCardEntry
import app.wallet.ui.AddCreditCardBottomSheetScreen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resource.ids.ColorRes2
import app.wallet.ui.appendErrorCode
import app.wallet.ui.showErrorDialog
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.NavMode
import app.wallet.ui.StoredValueStateHolder
import app.wallet.ui.StringResources
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory

class AddCreditCardBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Passing requireActivity as the owner shares this model with the host activity, so the sheet
     * reads the activity's existing token, wallet, config and account data.
     */
    private val walletViewModel by viewModels<CreditCardViewModel>(::requireActivity)

    /**
     * Scoped to the parent fragment when there is one, so it outlives this sheet, else to the
     * sheet itself; the factory reads the activity model, which must already hold the token and
     * wallet.
     */
    private val addCardViewModel by viewModels<StoredValueStateHolder>({ parentFragment ?: this }) {
        WalletViewModelFactory(
            requireContext(),
            walletViewModel.getToken(),
            walletViewModel.getWallet()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.bottom_sheet_add_credit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressbar = view.findViewById<ProgressBar>(IdResources.bottom_sheet_progressbar)

        view.findViewById<ComposeView>(IdResources.bottom_sheet_compose).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the Compose
            // content is torn down with the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The initial values let the first composition draw with default colors and no
                // options before any LiveData has emitted.
                val color = addCardViewModel.payCodeLiveData.observeAsState(WalletThemeColor())

                val data = addCardViewModel.paymentMethodsLiveData.observeAsState(emptyList())

                AddCreditCardBottomSheetScreen(
                    color.value,
                    data.value,
                    { entry -> addCardViewModel.viewModelScope.launch(block = CardEntrySuspendLambda(addCardViewModel, entry)) },
                    DismissFunctionReference(this@AddCreditCardBottomSheetFragment)
                )
            }
        }

        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes2.black_100),
            true,
            this.walletViewModel.stateData
        )

        // Color.parseColor throws on strings it cannot parse, so every color in the config must be
        // a valid color string such as #RRGGBB; a null config is ignored.
        walletViewModel.configData.observe(viewLifecycleOwner) { config ->
            config?.let {
                addCardViewModel.payCodeLiveData.value = WalletThemeColor(
                    Color.parseColor(it.color.primaryColor),
                    Color.parseColor(it.color.minorColor),
                    Color.parseColor(it.color.highlightColor)
                )
            }
        }

        // Tints the spinner with the primary color, so the loading indicator matches the theme
        // whenever the colors change.
        addCardViewModel.payCodeLiveData.observe(viewLifecycleOwner) { config ->
            config?.let {
                progressbar.indeterminateTintList = ColorStateList.valueOf(
                    it.primary
                )
            }
        }

        // With two extra bind providers the list has three entries, the two providers in order and
        // then the default credit card option last; when paymentMethodSetting is null the current
        // list stays unchanged.
        walletViewModel.accountData.observe(viewLifecycleOwner) { config ->
            config?.let { wallet ->
                wallet.paymentMethodSetting?.let { setting ->
                    val defaultText = getString(StringResources.add_default_credit_card)

                    val list = setting.extraCardBindProviders
                        .map {
                            AddCardEntry(
                                it.buttonDisplayedName,
                                it.provider,
                                it.payType
                            )
                        }
                        .toMutableList()
                    // The default option is always appended after the provider entries, using the
                    // fixed provider "Default" and pay type "CreditCard".
                    list.add(AddCardEntry(defaultText, "Default", "CreditCard"))

                    addCardViewModel.paymentMethodsLiveData.value = list
                }
            }
        }

        // A non-null message opens AddCreditCardFragment on the back stack, passing the message
        // under "param3", and then closes this sheet.
        addCardViewModel.messageLiveData2.observe(viewLifecycleOwner) {
            it?.let {
                requireActivity().showFragmentWithDefaults(
                    AddCreditCardFragment(),
                    bundleOf(
                        "param3" to it
                    ),
                    navMode = NavMode.AddStack
                )

                dismiss()
            }
        }

        addCardViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // A null value leaves the progress bar as it is; true shows it and false removes
                // it from the layout.
                progressbar.visibility = if(it) View.VISIBLE else View.GONE
            }
        }

        addCardViewModel.resultLiveData2.observe(viewLifecycleOwner) { errorInfo ->
            errorInfo?.let {
                // Because this when is used as an expression, it must cover every AddCardError
                // case, so a new case needs its own message and action here.
                val (msg, action) = when (errorInfo.info) {
                    AddCardError.MethodNotSupported -> {
                        getString(StringResources.dialog_desc_method_unsupported) to DismissFragmentAction(
                            this
                        )
                    }
                    AddCardError.SystemFatalError -> {
                        // The wallet error code is appended to the system description so the
                        // dialog shows which failure occurred.
                        appendErrorCode(
                            getString(StringResources.error_dialog_system_description),
                            errorInfo.walletErrorCode
                        ) to SystemErrorDismissHandler(this)
                    }
                }

                requireActivity().showErrorDialog(
                    description = msg,
                    onClick = action
                )
            }
        }
    }
}
