/*
 * Writes the picked year and month into the popup's birthday field as year-month.
 */
package app.login.password

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

class ResetDateSetListener(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so picking March gives 2 and formatTwoDigits receives
        // 3.
        popup.binding.birthdayField.setText(String.format("%s-%s", year, ResetPasswordMultiFactorAuthPopup.formatTwoDigits(month + 1)))
    }
}
