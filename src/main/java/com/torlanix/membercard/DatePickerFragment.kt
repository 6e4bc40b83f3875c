package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * Date picker for member data fields. It opens at the given date (month 1-based, as the fields
 * show it; 0 parts mean today) and writes the picked date as "yyyy-MM-dd" into [targetEditText],
 * or hands it to [listener] when one is set. A birthday picker uses spinners and allows no date
 * after today.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Gets the picked date instead of [targetEditText] when set.
     */
    var listener: DatePickerDialog.OnDateSetListener? = null

    var targetEditText: EditText? = null

    /** Same as [targetEditText]. */
    var editText: EditText?
        get() = targetEditText
        set(value) {
            targetEditText = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val today = Calendar.getInstance()
        val year = args.getInt(ARG_YEAR).takeIf { it > 0 } ?: today.get(Calendar.YEAR)
        val month = args.getInt(ARG_MONTH).takeIf { it > 0 }?.minus(1) ?: today.get(Calendar.MONTH)
        val day = args.getInt(ARG_DAY).takeIf { it > 0 } ?: today.get(Calendar.DAY_OF_MONTH)
        val isBirthday = args.getBoolean(ARG_IS_BIRTHDAY)

        val dialog = if (isBirthday) {
            @Suppress("DEPRECATION")
            DatePickerDialog(requireContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, this, year, month, day)
        } else {
            DatePickerDialog(requireContext(), this, year, month, day)
        }
        if (isBirthday) {
            @Suppress("DEPRECATION")
            dialog.datePicker.calendarViewShown = false
            dialog.datePicker.spinnersShown = true
            dialog.datePicker.maxDate = today.timeInMillis
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val target = listener
        if (target != null) {
            target.onDateSet(view, year, month, dayOfMonth)
        } else {
            targetEditText?.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
        }
    }

    companion object {
        private const val ARG_YEAR = "com.torlanix.membercard.datepicker.year"
        private const val ARG_MONTH = "com.torlanix.membercard.datepicker.month"
        private const val ARG_DAY = "com.torlanix.membercard.datepicker.day"
        private const val ARG_IS_BIRTHDAY = "com.torlanix.membercard.datepicker.isBirthday"

        @JvmStatic
        fun newInstance(year: Int, month: Int, day: Int, isBirthday: Boolean): DatePickerFragment =
            DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                    putInt(ARG_DAY, day)
                    putBoolean(ARG_IS_BIRTHDAY, isBirthday)
                }
            }
    }
}
