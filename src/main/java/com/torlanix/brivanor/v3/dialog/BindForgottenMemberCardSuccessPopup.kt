/*
 * Shows a non-cancelable dialog that reports a success count and a fail count, read from the
 * arguments, by placing both counts into a string template with each count coloured red. Each of
 * its two buttons first dismisses the dialog and then runs its optional callback. The window is
 * sized to 80% of the screen width in onStart, once the dialog exists.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import app.resource.ids.ColorRes2
import app.binding2.ForgottenMemberCardSuccessBinding
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.text.SpanTextUtils
import app.salepage3.ThemeColorManager

class BindForgottenMemberCardSuccessPopup : DialogFragment() {

    /**
     * Assigned in onCreateView, so it can only be used from onViewCreated onward.
     */
    private lateinit var binding: ForgottenMemberCardSuccessBinding

    /**
     * Optional callbacks set by the caller; if one is null, its button still dismisses the dialog
     * but does nothing more.
     */
    var onCancelClick: (() -> Unit)? = null
    var onOkClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.bind_forgotten_member_card_success_popup, container, false)
        binding = ForgottenMemberCardSuccessBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Example: on a screen 1080 px wide this gives 864 px, and the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8F).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableResources.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside the dialog no longer close it, so the two buttons are the
        // only way out.
        isCancelable = false

        // If the arguments Bundle or either key is missing, the count falls back to "0", so the
        // message always gets two values.
        val messageTemplate = requireContext().getString(
            StringRes2.forget_member_card_bind_forgotten_popup_message
        )
        // The success and fail counts are highlighted inside the message template
        binding.message.text = SpanTextUtils.formatWithSpans(
            messageTemplate,
            message(
                arguments?.getString("arg_success_count", "0") ?: "0",
                requireContext().getColor(ColorRes2.cms_color_regularRed)
            ),
            message(
                arguments?.getString("arg_fail_count", "0") ?: "0",
                requireContext().getColor(ColorRes2.cms_color_regularRed)
            )
        )

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.okBtn)
        binding.okBtn.setOnClickListener {
            // Dismiss is called before the callback, so the callback runs while the dialog is
            // already closing.
            dismiss()
            onOkClick?.invoke()
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }
    }

    /**
     * Wraps one string in a foreground colour span and returns it as a Spanned, for use as a
     * template argument.
     */
    private fun message(message: String, @ColorInt colorInt: Int): Spanned {
        val builder = SpannableStringBuilder()
        SpanTextUtils.appendWithSpans(
            builder,
            message,
            ForegroundColorSpan(colorInt)
        )
        return builder
    }
}
