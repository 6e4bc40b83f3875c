/*
 * Shows a non-cancelable restricted-product dialog whose message depends on the configured country
 * code, with adult-enter and underage-leave buttons. The positive button wraps the caller's
 * listener in ConfirmDialogClickListener, and the negative one defaults to
 * DismissDialogClickListener when the caller passes none. The same LiveData instance, starting at
 * false, is exposed under two names.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.config.ConfigManager
import kotlin.jvm.JvmOverloads
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager

object RestrictedProductDialogHelper {
    @JvmField
    val isRestrictedLiveData = MutableLiveData<Boolean>(false)
    val restrictedLiveData: MutableLiveData<Boolean> = isRestrictedLiveData

    @JvmStatic
    @JvmOverloads
    fun showRestrictedDialog(
        context: Context,
        listener: DialogInterface.OnClickListener?,
        negButtonClickedListener: DialogInterface.OnClickListener = DismissDialogClickListener()
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(StringRes2.restricted_product))
        // The match ignores case, so "HK" also selects the HK wording; every other code gets the
        // general wording.
        if (ConfigManager.getCountryCode().equals("hk", ignoreCase = true)) {
            builder.setMessage(context.getString(StringRes2.restricted_product_wording_hk))
        } else {
            builder.setMessage(context.getString(StringRes2.restricted_product_wording))
        }
        builder.setPositiveButton(
            context.getString(StringRes2.restricted_product_btn_adult_enter),
            ConfirmDialogClickListener(listener)
        )
        builder.setNegativeButton(
            context.getString(StringRes2.restricted_product_btn_underage_leave),
            negButtonClickedListener
        )
        // Buttons exist only after show(), so their colors are set afterwards;
        // setCancelable(false) stops the back key and outside taps from closing the dialog.
        val mDialog = builder.setCancelable(false).show()
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ThemeColorManager.getInstance().getRegularBlueColor(
                context.getColor(
                    ColorRes2.ui_default
                )
            )
        )
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ThemeColorManager.getInstance().getRegularBlueColor(
                context.getColor(
                    ColorRes2.ui_default
                )
            )
        )
        return mDialog
    }
}
