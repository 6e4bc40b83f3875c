/*
 * Builds and shows a member present dialog from an inflated layout. showMemberPresentPopup maps a
 * reward type to a description and formats the title, then passes both to showMemberPresentDialog.
 * That method hides the title or message view when its text is null or empty, styles the confirm
 * button, and wires the button to dismiss the dialog before calling the callback.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.startup3.LayoutIds
import app.login.StringIds
import app.promotion.ViewIds
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import coupon3.RewardType

object MemberPresentDialog {

    @JvmStatic
    fun showMemberPresentDialog(
        context: Context,
        title: String?,
        message: String?,
        showIcon: Boolean,
        confirmClickListener: () -> Unit,
    ) {
        val inflater = LayoutInflater.from(context)
        val presentDialogView = inflater.inflate(LayoutIds.login_member_present_dialog, null)

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // confirm button is the way out.
        val presentDialog = AlertDialog.Builder(context)
            .setView(presentDialogView)
            .setCancelable(false)
            .create()

        val iconImageView = presentDialogView.findViewById<ImageView>(ViewIds.icon)
        iconImageView.visibility = if (showIcon) View.VISIBLE else View.GONE

        val titleTextView = presentDialogView.findViewById<TextView>(ViewIds.present_title)
        if (title.isNullOrEmpty()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
        }

        val messageTextView = presentDialogView.findViewById<TextView>(ViewIds.present_message)
        if (message.isNullOrEmpty()) {
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.text = message
            messageTextView.visibility = View.VISIBLE
        }

        val confirmButton = presentDialogView.findViewById<TextView>(ViewIds.present_comfirm_btn)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(confirmButton)
        confirmButton.setOnClickListener(DialogDismissClickListener(presentDialog, confirmClickListener))

        // The window is adjusted after show(). Its default background is replaced with a
        // transparent one, its width is fixed at 280dp converted to pixels, and its height wraps
        // the content.
        presentDialog.show()
        presentDialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val widthInPixels = DimenUtils.dpToPx(280F, context.resources.displayMetrics)
            setLayout(widthInPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @JvmStatic
    fun showMemberPresentPopup(
        context: Context,
        title: String?,
        presentType: RewardType,
        showIcon: Boolean,
        confirmClickListener: () -> Unit,
    ) {
        // A null title is passed to the format string as an empty argument.
        val finalTitle = context.getString(StringIds.member_present_popup_title, title ?: "")
        var message = ""
        // Any reward type not listed here keeps the empty message, so showMemberPresentDialog
        // hides the message view.
        when (presentType) {
            RewardType.Coupon -> {
                message = context.getString(StringIds.member_present_popup_coupon_description)
            }
            RewardType.Point -> {
                message = context.getString(StringIds.member_present_popup_point_description)
            }
            RewardType.CouponPoint -> {
                message = context.getString(StringIds.member_present_popup_coupon_and_point_description)
            }
            RewardType.Outer -> {
                message = context.getString(StringIds.member_present_popup_outer_present_description)
            }
            else -> { /* no-op */ }
        }
        showMemberPresentDialog(
            context,
            finalTitle,
            message,
            showIcon,
            confirmClickListener,
        )
    }
}
