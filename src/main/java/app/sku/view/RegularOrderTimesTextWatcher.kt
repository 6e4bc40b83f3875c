/*
 * Turns edits to the period-times field into values of the layout's periodTimes LiveData.
 */
package app.sku.view

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.RegularOrderTimesLayout

class RegularOrderTimesTextWatcher(val timesLayout: RegularOrderTimesLayout) : TextWatcher {
    var resetPending = false
    var enabled = true

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (!enabled) return
        // Clearing the field flags a pending reset and posts the default of 2 without changing the
        // text.
        if (s.isEmpty()) {
            resetPending = true
            timesLayout.periodTimes.postValue(2)
            return
        }
        // A leading zero is stripped, for example "05" becomes "5", and setText runs this watcher
        // again with the shorter text. Text that is not numeric falls back to 2.
        if (s.length > 1 && s.startsWith("0")) timesLayout.periodTimesEditText.setText(
            s.subSequence(1, s.length).toString()
        )
        timesLayout.periodTimes.postValue(s.toString().toIntOrNull() ?: 2)
    }
}
