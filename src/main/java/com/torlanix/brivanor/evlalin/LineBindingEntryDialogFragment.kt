/*
 * Shows a line-binding prompt whose content depends on two arguments that onCreate reads before
 * onCreateView builds the view, so existCoupon and titleSuffix are already set when the layout is
 * filled. Without a coupon the inflated layout is shown as it is. With a coupon, the gift image,
 * the two-colour title, the hint, and the button's text and margins are changed. The button and
 * the close icon both dismiss, and every dismissal also runs onDismissCallback through onDismiss.
 */
package com.torlanix.brivanor.evlalin

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import app.startup3.AppContextHolder
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.resource.ids.StyleIds
import design.ThemeColorRes
import app.util.DimensionUtils
import app.salepage3.ThemeColorManager

@StabilityInferred(parameters = 0)
class LineBindingEntryDialogFragment : DialogFragment() {

    /**
     * The host sets these. The button calls one of them after dismiss(), so onDismissCallback runs
     * as well as the chosen callback.
     */
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * These are lazy lookups into root, so they may only be touched after onCreateView has
     * assigned it.
     */
    private val titleView: TextView by lazy { root.findViewById(IdResources.txt_title) }
    private val hintView: TextView by lazy { root.findViewById(IdResources.txt_hint) }
    private val positiveBtn: TextView by lazy { root.findViewById(IdResources.dialog_positive_btn) }
    private val closeIcon: TextView by lazy { root.findViewById(IdResources.icon_close) }
    private val giftImage: ImageView by lazy { root.findViewById(IdResources.image_line_gift) }
    private var titleSuffix = ""
    private var existCoupon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView reads existCoupon. If there are no arguments, the flag
        // stays false and the suffix stays empty.
        applyArguments()
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
    }

    private lateinit var root: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutIds.dialog_line_binding_entry, container, false)
        val themeColorManager = ThemeColorManager.getInstance()
        themeColorManager.applySecondaryButtonStyle(positiveBtn)

        positiveBtn.setOnClickListener {
            dismiss()
            // Only the positive button reaches a host click callback, and which one depends on the
            // coupon flag. The close icon only dismisses.
            if (existCoupon) {
                onPositiveClick?.invoke()
            } else {
                onNegativeClick?.invoke()
            }
        }
        closeIcon.setOnClickListener { dismiss() }

        if (existCoupon) {
            giftImage.setImageResource(DrawableResources.line_coupon)
            val beforeTitle = requireContext().getString(StringRes2.brivanor_line_binding_entry_popup_title)
            val entryDialogTitle = "$beforeTitle $titleSuffix"
            // Highlight the suffix after the title in red
            val spannable = SpannableString(entryDialogTitle)
            val colorSpan = ForegroundColorSpan(requireContext().getColor(ThemeColorRes.cms_color_regularRed))
            // The span starts at the end of the base title, so it also covers the joining space.
            // For example, a base of length 3 and suffix "X" give "ABC X" with indices 3 to 5 in
            // red.
            spannable.setSpan(colorSpan, beforeTitle.length, entryDialogTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleView.text = spannable

            hintView.visibility = View.VISIBLE
            // The margins are 16dp at the sides and 10dp on top. The companion object converts
            // them to pixels once, using the application context.
            val params = positiveBtn.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(marginHorizontal, marginTop, marginHorizontal, 0)
            positiveBtn.layoutParams = params
            positiveBtn.text = requireContext().getString(StringRes2.brivanor_line_binding_entry_popup_btn)
        }
        return root
    }

    private fun applyArguments() {
        arguments?.apply {
            existCoupon = getBoolean("com.torlanix.extra.exist.coupon")
            titleSuffix = getString("com.torlanix.title.suffix.text", "")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val percent = 0.8
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // On a screen 1080 px wide this gives 864 px, and the height follows the content.
        val dialogWidth = (resources.displayMetrics.widthPixels * percent).toInt()
        dialog?.window?.setLayout(dialogWidth, height)
    }

    companion object {
        private val marginTop = DimensionUtils.dpToPx(AppContextHolder.appContext, 10f)
        private val marginHorizontal = DimensionUtils.dpToPx(AppContextHolder.appContext, 16f)
    }
}
