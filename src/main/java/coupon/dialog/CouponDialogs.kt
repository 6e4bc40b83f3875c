/*
 * Builds two coupon dialogs from inflated layouts. Both methods cast the Context to Activity to
 * reach its layout inflater, so a non-Activity context throws ClassCastException.
 * createGiftExchangeDialog returns an unshown framework AlertDialog whose OK reports the
 * shopping-cart radio state. showCouponDialog shows an appcompat AlertDialog whose own OK and
 * cancel views close it through listeners.
 */
package coupon.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.promotion.StringRes2
import zenmetix.NoOpClickListener

object CouponDialogs {

    /** Callback for gift exchange way dialog. */
    interface CheckedCallback {
        fun onChecked(checked: Boolean)
    }

    /**
     * Gift exchange way dialog; on OK the callback receives whether the shopping cart option is checked.
     */
    fun createGiftExchangeDialog(context: Context, onOkClickListener: CheckedCallback): AlertDialog {
        val mLayoutInflater = (context as Activity).layoutInflater
        val mAlertDialog: AlertDialog
        // With a null parent, the root layout params in the XML are not applied.
        val vLayout: View = mLayoutInflater.inflate(
            CouponLayoutResources.coupon_gift_exchange_way_dialog,
            null
        )
        val rbShoppingCart =
            vLayout.findViewById<View>(CouponIds.radio_button_shoppingcart) as RadioButton
        val builder = AlertDialog.Builder(context)
        builder.setView(vLayout)
        // RadioOkListener reads isChecked at click time, so the user's final selection counts.
        builder.setPositiveButton(
            StringRes2.ok,
            RadioOkListener(onOkClickListener, rbShoppingCart)
        )
        // Builder buttons dismiss the dialog after their listener runs, so cancel only closes it.
        builder.setNegativeButton(
            StringRes2.cancel,
            NoOpClickListener()
        )
        builder.setCancelable(false)
        // The dialog is created but not shown, so the caller must call show().
        mAlertDialog = builder.create()
        return mAlertDialog
    }

    /**
     * Shows the offline coupon confirmation dialog.
     */
    fun showCouponDialog(
        context: Context,
        content: String?,
        subTitle: String?,
        onOkClickListener: View.OnClickListener
    ) {
        val mAlertDialog: androidx.appcompat.app.AlertDialog
        // The dialog is created first so the OK and cancel listeners below can hold it.
        mAlertDialog = androidx.appcompat.app.AlertDialog.Builder(context).create()
        val mLayoutInflater = (context as Activity).layoutInflater
        val vLayout: View = mLayoutInflater.inflate(
            CouponLayoutResources.coupon_dialog,
            null
        )
        val tvImage = vLayout.findViewById<View>(CouponIds.txv_image) as TextView
        val tvSubTitle = vLayout.findViewById<View>(CouponIds.txv_sub_title) as TextView
        val txvContent = vLayout.findViewById<View>(CouponIds.txv_content) as TextView
        val btnOk = vLayout.findViewById<View>(CouponIds.btn_ok) as TextView
        val btnCancel = vLayout.findViewById<View>(CouponIds.btn_cancel) as TextView
        tvImage.setText(StringRes2.coupon_offline_dialog_unrecover_msg)
        btnOk.setText(StringRes2.coupon_offline_dialog_ok)
        btnCancel.setText(StringRes2.coupon_offline_dialog_cancel)
        txvContent.setText(content)
        // A null or empty subtitle removes the row from the layout with GONE.
        if (subTitle != null && subTitle.isNotEmpty()) {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = subTitle
        } else {
            tvSubTitle.visibility = View.GONE
        }
        // These are plain views, not dialog buttons, so nothing dismisses automatically:
        // OkClickListener runs the caller's listener, then dismisses.
        btnOk.setOnClickListener(
            OkClickListener(
                onOkClickListener,
                mAlertDialog
            )
        )
        // Action type 0 casts to the appcompat AlertDialog, which matches the type created above.
        btnCancel.setOnClickListener(
            DismissClickListener(
                mAlertDialog,
                0
            )
        )
        mAlertDialog.setView(vLayout)
        mAlertDialog.show()
    }
}
