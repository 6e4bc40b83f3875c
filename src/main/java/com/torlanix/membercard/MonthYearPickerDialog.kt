package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.promotion.StringRes2
import member.dialog.MonthYearPickerClickListener
import java.util.Calendar

/**
 * Year-and-month picker for member data fields where only the month is asked (e.g. a birthday
 * month). It opens at the given year and month (month 1-based; 0 parts mean this year/month) and
 * reports the pick to [dateSetListener] as a DatePicker would: month 0-based and day 1. Years run
 * from 100 years ago to this year.
 */
class MonthYearPickerDialog : DialogFragment() {

    /** Gets the picked year and month; cancel reports nothing. */
    var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    /** Same as [dateSetListener]. */
    var listener: DatePickerDialog.OnDateSetListener?
        get() = dateSetListener
        set(value) {
            dateSetListener = value
        }

    /** Same as [dateSetListener]. */
    var onMonthYearPickedListener: DatePickerDialog.OnDateSetListener?
        get() = dateSetListener
        set(value) {
            dateSetListener = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val today = Calendar.getInstance()
        val thisYear = today.get(Calendar.YEAR)
        val year = args.getInt(ARG_YEAR).takeIf { it > 0 } ?: thisYear
        val month = args.getInt(ARG_MONTH).takeIf { it in 1..12 }?.minus(1) ?: today.get(Calendar.MONTH)

        val context = requireContext()
        val yearPicker = NumberPicker(context).apply {
            minValue = thisYear - YEAR_RANGE
            maxValue = thisYear
            value = year.coerceIn(minValue, maxValue)
            wrapSelectorWheel = false
        }
        val monthPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 11
            displayedValues = Array(12) { (it + 1).toString() }
            value = month
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(yearPicker)
            addView(monthPicker)
        }

        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(StringRes2.ok, MonthYearPickerClickListener(this, yearPicker, monthPicker))
            .setNegativeButton(StringRes2.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_YEAR = "com.torlanix.membercard.monthyearpicker.year"
        private const val ARG_MONTH = "com.torlanix.membercard.monthyearpicker.month"
        private const val YEAR_RANGE = 100

        @JvmStatic
        fun newInstance(year: Int, month: Int): MonthYearPickerDialog =
            MonthYearPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                }
            }
    }
}
