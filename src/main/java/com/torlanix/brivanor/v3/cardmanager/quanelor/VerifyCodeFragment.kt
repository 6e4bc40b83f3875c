/*
 * Runs the verification-code step of the forgotten membership card flow: the user types a code,
 * can ask for the SMS again, or can ask for a voice call instead. onCreateView binds the layout,
 * and onViewCreated wires the buttons to ForgetMemberCardViewModel requests and observes that
 * model's events to redraw the screen. A single CountDownHolder timer is shared: the initial SMS
 * countdown and each later resend countdown cancel the previous timer before starting, and
 * onDestroyView cancels whatever is left. The smsAllowed and voiceAllowed flags start true, are
 * narrowed by the region check and by limit events, and choose which limit dialog is shown.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding2.QuaneLorVerifyCodeBinding
import app.dialogs.DialogHelper
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.salepage3.showToast
import app.image.ToastHelper
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as CountryType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import brivanor.cardmanager.handlers.CardManagerCallback
import quanelor.CountDownHolder
import quanelor.VerifyCodeCountDownTimer
import quanelor.ToggleVerifyButtonsAction
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.QuaneLorCheckResult
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VerifyCodeResult
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VoiceVerifyResult

class VerifyCodeFragment : ActionBarFragment() {

    companion object {

        /**
         * Starts a resend countdown by showing the resend label, hiding the initial SMS countdown
         * and greying out both the resend and voice buttons until the timer's finish callback
         * enables them again. It is called after a successful SMS resend and after a successful
         * voice request.
         */
        internal fun startResendCountdown(fragment: VerifyCodeFragment) {
            fragment.apply {
                binding.verifyCodeCountdownTimer.visibility = View.VISIBLE
                setButtonDisabled(binding.resendVerifyCodeBtn)
                setButtonDisabled(binding.verifyCodeByVoiceBtn)
                binding.smsCountdownTimer.visibility = View.GONE
                countDownViewModelLazy.run {
                    // The old timer must be cancelled first; otherwise its callbacks would keep
                    // firing alongside the new one.
                    timer?.cancel()
                    // Each tick writes the remaining count and pulls focus back to the code field.
                    // On finish only the two buttons are re-enabled, and the countdown label is
                    // left visible.
                    timer = VerifyCodeCountDownTimer(
                        onTickCallback = {
                            binding.verifyCodeCountdownTimer.text = getString(StringRes2.record_count_down_verify_second, it.toString())
                            binding.verifyCodeField.requestFocus()
                        },
                        onFinishCallback = {
                            setButtonEnabled(binding.resendVerifyCodeBtn)
                            setButtonEnabled(binding.verifyCodeByVoiceBtn)
                        }
                    )
                    timer?.start()
                }
            }
        }

        /**
         * Disabled look is white text on a flat grey rectangle whose corner radius is 5 dp,
         * converted to pixels with the button's own display metrics. Each call builds a new
         * drawable, so two buttons never share one background instance.
         */
        internal fun setButtonDisabled(verifyCodeButton: TextView) {
            verifyCodeButton.isEnabled = false
            verifyCodeButton.setTextColor(Color.WHITE)
            val verifyCodeButtonBackgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                cornerRadius = DimenUtils.dpToPx(5f, verifyCodeButton.resources.displayMetrics).toFloat()
            }
            verifyCodeButton.background = verifyCodeButtonBackgroundDrawable
        }
        /**
         * The enabled look is not rebuilt here; ThemeColorManager's secondary style replaces the
         * grey drawable set by setButtonDisabled.
         */
        internal fun setButtonEnabled(verifyCodeButton: TextView) {
            verifyCodeButton.isEnabled = true
            val themeColorManager = ThemeColorManager.getInstance()
            themeColorManager.applySecondaryButtonStyle(verifyCodeButton)
        }
    }

    /**
     * Both view models are scoped to the activity, so they are shared with the other fragments of
     * the card manager screen.
     */
    private val cardManagerViewModel by activityViewModels<CardManagerViewModel>()

    internal val verifyCodeViewModel by activityViewModels<ForgetMemberCardViewModel>()

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var binding: QuaneLorVerifyCodeBinding

    /**
     * The holder belongs to the fragment instance rather than its view, so its timer reference
     * outlives a destroyed view, which is why onDestroyView cancels it.
     */
    private val countDownViewModelLazy by lazy {
        CountDownHolder()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(LayoutIds.fragment_forget_member_card_verify_code, container, false)
        binding = QuaneLorVerifyCodeBinding.bind(view)
        return view
    }

    /**
     * The timer is cancelled when the view is destroyed so no tick or finish callback touches the
     * binding after that.
     */
    override fun onDestroyView() {
        countDownViewModelLazy.timer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set and onSuccess is called only when the host activity implements
        // CardManagerCallback; other hosts get neither.
        requireActivity().let {
            if (it is CardManagerCallback) {
                val toolbarTitle = getString(StringRes2.forget_member_card_title)
                setActionBarTitle(toolbarTitle)
                it.onSuccess()
            }
        }

        // If no operation info exists for QuaneLorCode, the phone label keeps its layout text.
        cardManagerViewModel.getOperationInfo(MembershipCardOperationType.QuaneLorCode)?.let {
            binding.cellphone.text = it.operationHint
        }
        // Verification by voice call is not offered in the My region
        if (CountryType.from(ConfigManager.getCountryCode()) == CountryType.My) {
            binding.verifyCodeByVoiceBtn.visibility = View.GONE
            // With voiceAllowed false from the start, the first limit event skips the ALL and
            // VOICE branches below and goes straight to ALL_DISABLE.
            voiceAllowed = false
        } else {
            setButtonEnabled(binding.verifyCodeByVoiceBtn)
        }

        // The next button is enabled regardless of the field, so an empty field still sends an
        // empty string to processVerifyCode.
        binding.nextStepBtn.isEnabled = true
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.nextStepBtn)
        setButtonEnabled(binding.resendVerifyCodeBtn)

        // This first countdown runs on the same holder as the resend countdown, so a resend
        // replaces it; its callbacks post to the UI thread through the activity.
        binding.smsCountdownTimer.visibility = View.VISIBLE

        countDownViewModelLazy.run {
            timer?.cancel()
            timer = VerifyCodeCountDownTimer(
                onTickCallback = { requireActivity().runOnUiThread { binding.smsCountdownTimer.text = getString(StringRes2.record_count_down_sms_second, it.toString()) } },
                onFinishCallback = { requireActivity().runOnUiThread { binding.smsCountdownTimer.visibility = View.GONE } }
            )
            timer?.start()
        }

        binding.nextStepBtn.setOnClickListener { view ->
            ToastHelper.hideKeyboard(view.context, view)
            // The code is sent as typed, without trimming; the result comes back through
            // cardsResult or popupEvent.
            verifyCodeViewModel.processVerifyCode(binding.verifyCodeField.text.toString())
        }

        binding.smsNotReceiveBtn.setOnClickListener {
            childFragmentManager.let {
                ToggleVerifyButtonsAction(this@VerifyCodeFragment).invoke()
            }
        }

        // The channel is recorded before the request. The countdown starts only when smsSentEvent
        // arrives, not on the click.
        binding.resendVerifyCodeBtn.setOnClickListener { button ->
            verifyCodeType = VerifyCodeType.SMS
            ToastHelper.hideKeyboard(requireActivity(), button)
            verifyCodeViewModel.sendSmsVerifyCode()
        }

        // A voice code is requested only after the user confirms the dialog in
        // showVoiceCodeDialog.
        binding.verifyCodeByVoiceBtn.setOnClickListener {
            showVoiceCodeDialog()
        }

        binding.verifyCodeField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Animates the warning's appearance and disappearance within the root layout; the
                // warning shows whenever the field becomes empty.
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                if (s.isNullOrEmpty()) {
                    binding.verifyCodeFieldWarning.visibility = View.VISIBLE
                } else {
                    binding.verifyCodeFieldWarning.visibility = View.GONE
                }
            }
        })

        verifyCodeViewModel.popupEvent.observe(viewLifecycleOwner) {
            // A null message falls back to the generic system-busy text.
            DialogHelper.showMessageDialog(requireContext(), it.message ?: getString(StringRes2.alert_system_busy), null)
        }

        verifyCodeViewModel.smsSentEvent.observe(viewLifecycleOwner) {
            // Only a pending event shows the toast and restarts the countdown; a delivery whose
            // pending flag is false is ignored.
            if (!verifyCodeViewModel.smsSentEvent.pending) return@observe
            it.let {
                showToast(StringRes2.forget_member_card_verify_code_resend_success, requireContext())
                startResendCountdown(this@VerifyCodeFragment)
            }
        }

        verifyCodeViewModel.forgottenEnableState.observe(viewLifecycleOwner) {
            // Only OverVerifyCodeLimit is handled. Trace: both flags true gives ALL with flags
            // unchanged; only voice true gives VOICE and clears smsAllowed; anything else gives
            // ALL_DISABLE and clears both.
            if (it.type != QuaneLorCheckResult.OverVerifyCodeLimit) return@observe
            getString(StringRes2.forget_member_card_verify_code_limit_popup_message).let { message ->
                lateinit var titleMessage: CharSequence
                lateinit var verifyCodeMessage: CharSequence
                val verifyType = if (smsAllowed && voiceAllowed) {
                    titleMessage = getString(StringRes2.forget_member_card_verify_code_sms_voice_limit_title)
                    verifyCodeMessage = getString(StringRes2.forget_member_card_verify_code_sms_voice_limit_verify_code_message)
                    Verify.ALL
                } else if (voiceAllowed) {
                    smsAllowed = false
                    titleMessage = getString(StringRes2.forget_member_card_verify_code_voice_limit_title)
                    verifyCodeMessage = getString(StringRes2.forget_member_card_verify_code_voice_limit_verify_code_message)
                    Verify.VOICE
                } else {
                    smsAllowed = false
                    voiceAllowed = false
                    titleMessage = getString(StringRes2.forget_member_card_verify_code_disable_title)
                    verifyCodeMessage = getString(StringRes2.forget_member_card_verify_code_disable_verify_code_message)
                    Verify.ALL_DISABLE
                }
                // The dialog body is the generic limit text, or the service-error text if that is
                // empty; the branch-specific message replaces the input area only after the user
                // confirms.
                DialogHelper.showConfirmDialog(
                    requireContext(),
                    title = titleMessage,
                    message = message.ifEmpty { getString(StringRes2.message_service_error) },
                    posButtonEventListener = { dialog, _ ->
                        verifyCodeMessage.let { message ->
                            binding.cellphone.visibility = View.GONE
                            binding.verifyCodeField.visibility = View.GONE
                            binding.allVerifyDisable.visibility = View.VISIBLE
                            binding.moreVerifyCodeActionLayout.visibility = View.GONE
                            binding.nextStepBtn.visibility = View.GONE
                            binding.allVerifyDisable.text = message
                        }
                        if (verifyType == Verify.ALL) {
                            binding.verifyCodeCountdownTimer.visibility = View.GONE
                        }
                        dialog.dismiss()
                    },
                    posButtonWording = getString(StringRes2.confirm)
                )
            }
        }

        verifyCodeViewModel.verifyEvent.observe(viewLifecycleOwner) {
            // A successful voice result starts the resend countdown and stops here. Every other
            // value, including results that are not voice results, falls through to the final
            // popup and clears both flags.
            if ((it as? VerifyCodeByVoiceResult)?.result == VoiceVerifyResult.Success) return@observe startResendCountdown(this@VerifyCodeFragment)
            getString(StringRes2.forget_member_card_verify_code_by_voice_limit_popup_message).let { message ->
                smsAllowed = false
                voiceAllowed = false
                // Confirming stops the timer, clears the phone and code text, hides every resend
                // control and leaves only the limit message on screen.
                DialogHelper.showConfirmDialog(
                    requireContext(),
                    title = getString(StringRes2.forget_member_card_verify_code_alert),
                    message = message.ifEmpty { getString(StringRes2.message_service_error) },
                    posButtonEventListener = { dialog, _ ->
                        binding.cellphone.text = ""
                        binding.verifyCodeField.text?.clear()
                        countDownViewModelLazy.timer?.cancel()
                        binding.smsNotReceiveBtn.visibility = View.GONE
                        binding.verifyCodeCountdownTimer.visibility = View.GONE
                        binding.resendVerifyCodeBtn.visibility = View.GONE
                        binding.verifyCodeByVoiceBtn.visibility = View.GONE
                        binding.allVerifyDisable.visibility = View.VISIBLE
                        binding.allVerifyDisable.text = message.ifEmpty { getString(StringRes2.message_service_error) }
                        dialog.dismiss()
                    },
                    posButtonWording = getString(StringRes2.forget_member_card_verify_code_alert_confirm)
                )
            }
        }

        verifyCodeViewModel.cardsResult.observe(viewLifecycleOwner) {
            // Non-success results are dropped here; only a success is passed on to
            // VerifyCodeResultHandler.
            if (it.resultType != VerifyCodeResult.Success) return@observe
            it.let {
                // The result handler opens the bind screen of the forgotten cards (this screen is not in a nav graph).
                VerifyCodeResultHandler(this)(it)
            }
        }
    }

    /**
     * Both flags are per-fragment state; this class only ever sets them to false, never back to
     * true.
     */
    var smsAllowed = true
    var voiceAllowed = true
    /**
     * Holds the channel last requested: set to SMS on resend and to Voice on confirming the voice
     * dialog.
     */
    var verifyCodeType = VerifyCodeType.SMS

    enum class VerifyCodeType {
        SMS,
        Voice
    }

    /**
     * The dialog title embeds the current phone label text. The channel is set to Voice and the
     * request is sent only on the positive button, and the dialog is dismissed afterwards.
     */
    internal fun showVoiceCodeDialog() {
        DialogHelper.showConfirmDialog(
            requireContext(),
            title = getString(StringRes2.forget_member_card_verify_code_by_voice_popup_title, binding.cellphone.text),
            message = getString(StringRes2.forget_member_card_verify_code_by_voice_popup_message),
            posButtonEventListener = { dialog, _ ->
                verifyCodeType = VerifyCodeType.Voice
                verifyCodeViewModel.sendVoiceVerifyCode()
                dialog.dismiss()
            }
        )
    }
}
