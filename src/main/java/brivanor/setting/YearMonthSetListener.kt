package brivanor.setting

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

class YearMonthSetListener(
	private val editText: EditText,
) : DatePickerDialog.OnDateSetListener {
	/**
	 * The month arrives zero-based, so month 0 is written as "year-1", with no zero padding.
	 */
	override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
		// If monthOfYear is passed in exactly, it starts from 0~11, so add 1
		editText.setText("${year}-${month + 1}")
	}
}
