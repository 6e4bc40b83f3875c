/*
 * Shows a toast listing the distinct codes of the DisplayCodeException entries in a list of
 * failures. Any other Throwable is dropped. A later error whose code matches an earlier one is
 * skipped. The remaining codes are joined with commas in the order they were first seen.
 */
package app.failable

import android.content.Context
import com.torlanix.base.retrofit.DisplayCodeException
import app.promotion.StringRes2
import app.image.ToastHelper

/**
 * Shows the data error message with the distinct codes of the [DisplayCodeException]s among the given errors.
 */
object DataErrorDialog {

    @JvmStatic
    fun showDataErrors(context: Context, errors: List<Throwable>) {
        val displayErrorList = ArrayList<DisplayCodeException>()
        // For errors with codes 5, 3, 5 the list keeps the first two, and the toast text ends with
        // "(5, 3)".
        for (throwable in errors) {
            if (throwable is DisplayCodeException) {
                val ec = throwable
                if (displayErrorList.isNotEmpty()) {
                    val duplicate = displayErrorList.any { ec.code == it.code }

                    if (duplicate) {
                        continue
                    }
                }
                displayErrorList.add(ec)
            }
        }
        val errorIntList = displayErrorList.map { it.code }
        val sb = StringBuilder()
        for (i in errorIntList.indices) {
            sb.append(errorIntList[i])
            // The separator goes only between codes, so nothing trails the last one.
            if (i != errorIntList.size - 1) {
                sb.append(", ")
            }
        }
        context?.let {
            // When no DisplayCodeException is present, the string builder is empty and the message
            // ends with empty parentheses.
            ToastHelper.show(it, "${it.getString(StringRes2.data_error)}($sb)")
        }
    }
}
