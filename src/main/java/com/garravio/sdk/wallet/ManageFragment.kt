/*
 * Shows a wallet's management screen: a layout with a toolbar, a Compose area and a progress bar,
 * filled from LiveData on a fragment-scoped ManageViewModel. The activity-scoped
 * CreditCardViewModel supplies configData, which sets the theme colors, the title and the tint of
 * the toolbar and progress bar. Each resume turns loading on and calls getInfo. A SystemFatalError
 * result opens an error dialog, and a chosen stored-value card goes through passcode entry first.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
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
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import app.wallet.ui.NavMode
import app.wallet.ui.showFragmentWithDefaults
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.login.events.LoginEventPoster.postLoginEvent
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.appendErrorCode
import app.wallet.ui.finishWithResult
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch

class ManageFragment : Fragment() {

    /**
     * Shared with the host activity, so this fragment sees the same token, wallet and configData
     * as other users of that activity's model.
     */
    val walletViewModel by activityViewModels<CreditCardViewModel>()
    /**
     * Scoped to this fragment (WalletActivity adds it directly, so it has no parent fragment). The
     * factory reads token and wallet from the activity-scoped model, so walletViewModel must be
     * resolvable whenever this is first touched.
     */
    private val manageViewModel by viewModels<ManageViewModel> {
        // This lambda runs only on the first access of manageViewModel, so the token and wallet it
        // gets are the values from that moment.
        WalletViewModelFactory(
            requireContext(),
            walletViewModel.getToken(),
            walletViewModel.wallet,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manage, container, false)
    }

    /**
     * Runs on every resume, including returning from passcode entry, so the info is requested
     * again each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        manageViewModel.apply {
            // Set before the coroutine starts so the isLoading observer can show the progress bar
            // while getInfo runs.
            isLoading.value = true
            // The viewModelScope belongs to the view model, not the view, so the call keeps
            // running if the view is destroyed mid-request.
            viewModelScope.launch {
                getInfo()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val simpleToolBar = view.findViewById<SimpleToolBar>(R.id.manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.manage_progressbar)

        // Inside this apply, stateData and configData are members of walletViewModel.
        walletViewModel.apply {
            postLoginEvent(ContextCompat.getColor(requireContext(), R.color.black_800), false, stateData)

            simpleToolBar.apply {
                setEndIcon(
                    resId = R.drawable.icon_common_close,
                    tint = requireContext().getColor(R.color.black_100)
                ) {
                    // Closing the screen ends the whole activity with a Cancel result, not just
                    // this fragment.
                    requireActivity().finishWithResult(DialogErrorType.Cancel)
                }
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_100))
            }
            composeView.apply {
                // The composition is disposed together with the fragment's view, so a recreated
                // view builds a new one instead of keeping a stale one.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The default values let the first frame draw with default theme colors and no
                    // cards before the LiveData emits.
                    val colors = manageViewModel.balanceData.observeAsState(WalletThemeColor())
                    val error = manageViewModel.errorData.observeAsState()
                    val storedValueCards =
                        manageViewModel.cardsData.observeAsState(emptyList())
                    ManageScreen(
                        colors.value,
                        error.value,
                        StoredValueCardSelector(manageViewModel),
                        storedValueCards.value,
                        ManageNavigationHandler(this@ManageFragment)
                    ) { uuid: String? ->
                        // A stored-value card opens its page after passcode entry, as from offline
                        // pay; a card without uuid does nothing.
                        uuid?.let {
                            requireActivity().showFragmentWithDefaults(
                                PasscodeEnterFragment(),
                                bundleOf(
                                    "passcode.destination" to "StoredValue",
                                    "passcode.destination.bundle" to bundleOf("stored.value.stored.value.method.uuid" to it)
                                ),
                                NavMode.AddStack
                            )
                        }
                    }
                }
            }

            // Observed on viewLifecycleOwner so the observer is removed with the view. A null
            // config changes nothing. toColorInt throws IllegalArgumentException on a color string
            // it can't parse.
            configData.observe(viewLifecycleOwner) { wallet ->
                wallet?.apply {
                    // Writing balanceData recomposes ManageScreen with the wallet's colors.
                    manageViewModel.balanceData.value = WalletThemeColor(
                        color.primaryColor.toColorInt(),
                        color.minorColor.toColorInt(),
                        color.highlightColor.toColorInt(),
                    )
                    simpleToolBar.apply {
                        // The localized title string gets walletName through String.format, so it
                        // needs a matching format placeholder.
                        setTitle(String.format(requireContext().getString(R.string.wallet_manage_title), walletName))
                        // Writes the same stateData that was passed to postLoginEvent above.
                        stateData.value =
                            WalletStatusBarTheme(color.primaryColor.toColorInt(), false)
                        background = ColorDrawable(color.primaryColor.toColorInt())
                        progressBar.indeterminateTintList =
                            ColorStateList.valueOf(color.primaryColor.toColorInt())
                        setEndIconTint(color.minorColor.toColorInt())
                    }
                }
            }
            manageViewModel.run {
                isLoading.observe(viewLifecycleOwner) { isLoading ->
                    isLoading?.let {
                        // A null value leaves visibility as it is; false uses GONE, so the bar
                        // takes no space.
                        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
                resultData.observe(viewLifecycleOwner) { errorInfo ->
                    errorInfo?.let {
                        // Only SystemFatalError is handled here; every other result code is
                        // ignored.
                        when (errorInfo.info) {
                            ResultCode.SystemFatalError -> {
                                requireActivity().showErrorDialog(
                                    description = appendErrorCode(getString(R.string.error_dialog_system_description),
                                        errorInfo.walletErrorCode),
                                    onClick = SystemErrorDialogAction2
                                )
                            }
                            else -> {
                                // NOOP
                            }
                        }
                    }
                }
            }
            // Passes walletViewModel's updateToken as a function reference.
            observeViewModel(manageViewModel, walletViewModel::updateToken)
            listenForAddCardResult { }
            listenForStoredValueResult { }
        }
    }
}
