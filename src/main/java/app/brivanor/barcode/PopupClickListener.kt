/*
 * Handles clicks for four kinds of target, chosen by the type code. Type 0 confirms and dismisses
 * the member barcode dialog. Type 1 opens a birthday picker for the reset-password popup. Type 2
 * collapses the other payment items around the clicked view. Any other type flips the push
 * agreement on an OptionsCheckGroup. A target of the wrong class makes the cast throw.
 */
package app.brivanor.barcode

import android.view.View
import app.login.password.ResetDateSetListener
import app.login.password.SpinnerDateSetListener
import app.salepage.shipping.PaymentItemBuilder
import com.torlanix.base.config.ConfigManager
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.views.OptionsCheckGroup

// type selects which kind of target this listener was created for
class PopupClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MemberBarCodeDialogFragment
                val callback = fragment.lifecycleCallback
                // onConfirm runs before dismiss; with no callback the dialog is only dismissed.
                if (callback != null) {
                    callback.onConfirm()
                }
                fragment.dismiss()
            }

            1 -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                // The same config flag that makes ActionClickListener append a day picks the
                // picker here: a month-year dialog when it is set, otherwise a full date picker.
                if (ConfigManager.isMonthYearBirthday()) {
                    val monthPickerDialog = MonthYearPickerDialog.newInstance(0, 0)
                    monthPickerDialog.listener = ResetDateSetListener(popup)
                    // The month-year dialog is shown on the activity's fragment manager, while the
                    // date picker below uses the popup's parent fragment manager.
                    monthPickerDialog.show(popup.requireActivity().supportFragmentManager, "MonthYearPickerDialog")
                } else {
                    val datePickerFragment = DatePickerFragment.newInstance(0, 0, 0, true)
                    datePickerFragment.listener = SpinnerDateSetListener(popup)
                    datePickerFragment.show(popup.getParentFragmentManager(), "DatePickerFragment")
                }
            }

            2 -> {
                (target as PaymentItemBuilder).collapseOthers(view)
            }

            else -> {
                // Any type other than 0, 1 or 2 toggles the push agreement only.
                val optionsCheckGroup = target as OptionsCheckGroup
                val optionsStatus = optionsCheckGroup.optionsStatus
                // The flag is flipped in place, so each click reverses it, and refreshIcons
                // redraws the icons to match.
                optionsStatus.isPushAgree = !optionsStatus.isPushAgree
                optionsCheckGroup.refreshIcons()
            }
        }
    }
}
