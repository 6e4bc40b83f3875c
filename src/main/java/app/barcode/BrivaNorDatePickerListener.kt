/*
 * Callback interface that receives the BrivaNorSettingDatePicker once a date is picked.
 */
package app.barcode

import com.torlanix.event.BrivaNorSettingDatePicker

interface BrivaNorDatePickerListener {

    fun onDatePicked(datePicker: BrivaNorSettingDatePicker)
}
