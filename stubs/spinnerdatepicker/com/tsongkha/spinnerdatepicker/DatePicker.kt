// Stand-in for com.tsongkha.spinnerdatepicker.DatePicker (SpinnerDatePicker, not served): the picker
// handed to OnDateSetListener, backed by the platform DatePicker of android.app.DatePickerDialog.
package com.tsongkha.spinnerdatepicker

class DatePicker(val platformPicker: android.widget.DatePicker) {
    val year: Int get() = platformPicker.year
    val month: Int get() = platformPicker.month
    val dayOfMonth: Int get() = platformPicker.dayOfMonth
}
