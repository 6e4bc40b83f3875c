// Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog (SpinnerDatePicker, not served).
// Hands on to android.app.DatePickerDialog; its date-set callback reaches OnDateSetListener.
package com.tsongkha.spinnerdatepicker

import android.content.Context

class DatePickerDialog(
    context: Context,
    private val callback: OnDateSetListener?,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int,
) {
    private val dialog = android.app.DatePickerDialog(
        context,
        { view, y, m, d -> callback?.onDateSet(DatePicker(view), y, m, d) },
        year,
        monthOfYear,
        dayOfMonth,
    )

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }
}
