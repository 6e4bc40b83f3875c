/*
 * On a button press, passes the year and month picker values to the dialog's date listener, if one
 * is set, with the day fixed at 1 and no view.
 */
package member.dialog

import android.content.DialogInterface
import android.widget.NumberPicker
import com.torlanix.membercard.MonthYearPickerDialog

class MonthYearPickerClickListener(private val dialog: MonthYearPickerDialog, val yearPicker: NumberPicker, val monthPicker: NumberPicker) : DialogInterface.OnClickListener {

    override fun onClick(clickDlg: DialogInterface?, which: Int) {
        dialog.dateSetListener?.onDateSet(null, yearPicker.value, monthPicker.value, 1)
    }
}
