/*
 * Writes the picked date into the popup's birthday field as year-month-day.
 */
package app.login.password

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import android.widget.DatePicker
import android.app.DatePickerDialog

class SpinnerDateSetListener(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months start at zero, so March arrives as 2 and is passed as 3; dayOfMonth is
        // already one-based.
        popup.binding.birthdayField.setText(String.format("%s-%s-%s", year, ResetPasswordMultiFactorAuthPopup.formatTwoDigits(monthOfYear + 1), ResetPasswordMultiFactorAuthPopup.formatTwoDigits(dayOfMonth)))
    }
}
