/*
 * Provides an abstract code-verification screen: subclasses supply the VerificationViewModel, the
 * toolbar title and what to do with a verification result, and onCreateView wires everything else.
 * The layout hosts a toolbar, a progress bar and a Compose view that draws VerifyScreen from
 * LiveData of both the verification model and a lazily created CreditCardViewModel. Account
 * settings start one countdown timer, each resend result restarts a second one, and onDestroyView
 * cancels both.
 */
package com.garravio.sdk.wallet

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BaseRequest
import app.wallet.ui.TickingCountDownTimer
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.NoReceiveSmsSectionState
import app.wallet.ui.VerifyScreen
import common.R
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.showVerifyErrorDialog
import app.login.events.LoginEventPoster.postLoginEvent

abstract class VerifyFragment<Resend : BaseRequest, Verify : BaseRequest> : Fragment() {
    abstract fun getViewModel(): VerificationViewModel<Resend, Verify>

    abstract fun titleFor(walletName: String): String

    abstract fun handleVerifyData(data: Verify)

    /**
     * Resolved on first access, which onCreateView makes when it reads creditViewModel. The store
     * and the factory come from the two provider objects built with this fragment.
     */
    private val viewModelLazy: Lazy<CreditCardViewModel> = createViewModelLazy(
        CreditCardViewModel::class,
        storeProducer = FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    /** The activity's CreditCardViewModel, holding the token and the wallet user. */
    internal val viewModel: Lazy<CreditCardViewModel>
        get() = viewModelLazy

    /**
     * Both timers outlive a single observer call, so they are kept here. This lets each one be
     * cancelled before a replacement starts and again when the view is destroyed.
     */
    private var countdownTimer: TickingCountDownTimer? = null
    private var resendTimer: TickingCountDownTimer? = null

    /**
     * Marked final, so subclasses customise the screen only through the three abstract methods.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify, container, false)
        val customComposeView: ComposeView = view.findViewById(R.id.verify_compose)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.verify_toolbar)
        val progressBar = view.findViewById<ProgressBar>(R.id.verify_progressbar)

        val creditViewModel = viewModelLazy.value
        postLoginEvent(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            creditViewModel.stateData
        )

        toolbar.setEndIcon(
            resId = R.drawable.icon_common_close,
            tint = requireContext().getColor(R.color.black_800)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))

        customComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val resendState = getViewModel().resendState.observeAsState()

                VerifyScreen(
                    Color.parseColor(resendState.value?.primaryColor),
                    Color.parseColor(resendState.value?.minorColor),
                    phoneNumber = requireArguments().getString("param1") ?: "",
                    codeLength = creditViewModel.accountData.map { if (it == null || it.verifySetting == null) 0 else it.verifySetting!!.countdownSeconds + 1 }.observeAsState(0).value,
                    verifyCodeFieldState = getViewModel().verifyStateLive.observeAsState(VerifyCodeFieldState()).value,
                    noReceiveSMSSectionState = getViewModel().resendStateLive.observeAsState(NoReceiveSmsSectionState()).value,
                )
            }
        }
        // Each config emission retitles the toolbar and pushes the theme colours into resendState,
        // which the Compose content reads for its two colours.
        creditViewModel.configData.observe(viewLifecycleOwner, ThemeUpdater(toolbar, this)::invoke)

        // Start the resend countdown with the interval from the settings
        creditViewModel.accountData.observe(viewLifecycleOwner) {
            it?.verifySetting?.let { data ->
                countdownTimer?.cancel()
                // The total time is seconds times 1000 ms, with a tick every 1000 ms, so 30
                // seconds gives 30000 ms ticking once per second.
                val timer = TickingCountDownTimer(data.countdownSeconds * 1000L, 1000L, ResendTicker(this))
                countdownTimer = timer
                // Stored so the resend observer can later restart a timer of the same length.
                getViewModel().timerSeconds = data.countdownSeconds
                timer.start()
            }
        }

        getViewModel().loading.observe(viewLifecycleOwner, ProgressVisibility(progressBar)::invoke)

        // Restart the countdown after a code was sent again
        getViewModel().resendResult.observe(viewLifecycleOwner) {
            it?.let {
                resendTimer?.cancel()
                // timerSeconds must already have been set by the accountData observer; if it is
                // still null, the !! throws.
                resendTimer = TickingCountDownTimer(getViewModel().timerSeconds!! * 1000L, 1000L, ResendCountdown(this)).apply { start() }
            }
        }

        getViewModel().verifyResult.observe(viewLifecycleOwner) {
            it?.let { handleVerifyData(it) }
        }

        getViewModel().errorResult.observe(viewLifecycleOwner) {
            it?.let { requireActivity().showVerifyErrorDialog(it.info, it.walletErrorCode) }
        }

        addBackCallback(null, false)
        observeViewModel(getViewModel(), creditViewModel::updateToken)
        return view
    }

    /**
     * Cancelling here stops timers started for this view from ticking after it is gone, and
     * nulling them lets a recreated view start fresh.
     */
    override fun onDestroyView() {
        countdownTimer?.cancel()
        countdownTimer = null
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    private class ProgressVisibility(private val progressBar: ProgressBar) : (Boolean?) -> Unit {
        override fun invoke(isLoading: Boolean?) {
            // A null value counts as not loading and hides the bar.
            progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
    }

    private class ThemeUpdater(private val bar: SimpleToolBar, private val fragment: VerifyFragment<*, *>) : (ThemeData?) -> Unit {
        override fun invoke(theme: ThemeData?) {
            // A null theme throws at the !! here, before either update runs.
            bar.setTitle(fragment.titleFor(theme!!.walletName))
            fragment.getViewModel().resendState.value = theme.color
        }
    }
}
