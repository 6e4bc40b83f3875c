/*
 * Shows the success page after activation and sends the user on to ManageFragment when they go
 * back or finish adding a card or stored value. The page takes its colors from the shared view
 * model's configData, which also drives a login event carrying the page color. Once the view
 * exists, the initial params decide whether a continue-to-pay prompt appears.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import x7.ActionClickListener
import x7.NavigationClickListener
import app.coupon5.CouponDetailClickListener
import app.login.events.LoginEventPoster.postLoginEvent
import app.wallet.ui.NavMode
import app.wallet.ui.OpenChooseMethodFragment
import app.wallet.ui.OpenPayOfflineLambda
import walletui.R
import app.wallet.ui.finishWithResult
import app.wallet.ui.showFragmentWithDefaults

import com.garravio.sdk.wallet.view.SimpleToolBar

class ActivateSuccessFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment reads the same configData, stateData and
     * initialParams as the other fragments in that activity.
     */
    internal val viewModel: CreditCardViewModel by activityViewModels()

    /**
     * Shared exit path for back press and both result listeners; it replaces this page with
     * ManageFragment.
     */
    fun navigateNext() {
        requireActivity().showFragmentWithDefaults(ManageFragment(), navMode = NavMode.Replace)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)
        val page = view.findViewById<View>(R.id.activate_success_page)
        val bar = view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar)
        val checkIcon = view.findViewById<ImageView>(R.id.check_icon)
        val title = view.findViewById<TextView>(R.id.activate_success_title)
        val description = view.findViewById<TextView>(R.id.activate_success_description)

        val creditCard = view.findViewById<View>(R.id.credit_card_entry)
        val storedValue = view.findViewById<View>(R.id.stored_value_entry)
        val confirmCancel = view.findViewById<TextView>(R.id.activate_success_exit)

        // Posts the default color first because the configData observer fires only once the view
        // is started; that observer then reposts with the configured color.
        postLoginEvent(ContextCompat.getColor(requireContext(), R.color.black_800), false, viewModel.stateData)
        bar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            // Closing ends the whole activity with a Cancel result instead of navigating within
            // it.
            requireActivity().finishWithResult(DialogErrorType.Cancel)
        }
        confirmCancel.setOnClickListener(CouponDetailClickListener(this, 1))

        creditCard.setOnClickListener(ActionClickListener(this, 2))

        storedValue.setOnClickListener(NavigationClickListener(this, 2))

        // Recolor the page from the configured background and tint colors
        viewModel.configData.observe(viewLifecycleOwner) { config ->
            val backgroundColor = Color.parseColor(config.color.primaryColor)
            postLoginEvent(backgroundColor, false, viewModel.stateData)
            page.background = ColorDrawable(backgroundColor)
            bar.background = ColorDrawable(backgroundColor)
            // Like primaryColor, minorColor must be a string that Color.parseColor accepts, or the
            // call throws IllegalArgumentException.
            val tintColor = Color.parseColor(config.color.minorColor)
            bar.setEndIconTint(tintColor)
            // mutate() gives this ImageView its own drawable state, so the tint does not spread to
            // other views that use the same resource.
            DrawableCompat.setTint(checkIcon.drawable.mutate(), tintColor)
            title.setTextColor(tintColor)
            description.setTextColor(tintColor)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler is bound to viewLifecycleOwner, so it is removed with the view; back moves
        // on to ManageFragment instead of popping this page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateNext()
        }

        listenForAddCardResult { navigateNext() }
        listenForStoredValueResult { navigateNext() }

        val params = viewModel.initialParams

        // The prompt's positive button runs the continue action; the negative one only closes it.
        val showContinue = { message: String, onContinue: () -> Unit ->
            LeftRightDialogFragment().apply {
                descriptionText = message
                setDismissListener(onContinue)
            }.showDialog(requireActivity())
        }

        // Only ConfirmToPay and PayOffline show a prompt, with the same message but different
        // continue actions; this runs on every view creation, so a recreated view prompts again.
        when (params.method) {
            PayOfflineMethod.ConfirmToPay -> showContinue(getString(R.string.activate_success_continue_pay), OpenChooseMethodFragment(this))
            PayOfflineMethod.PayOffline -> showContinue(getString(R.string.activate_success_continue_pay), OpenPayOfflineLambda(this))
            else -> {}
        }
    }
}
