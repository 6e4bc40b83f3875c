/*
 * Stores scan-code flow state in a private SharedPreferences file through PreferenceDelegate: a
 * flag, two ids and a click time in epoch milliseconds. It can also format that time as a string,
 * but only while the flag is set.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import app.sharedprefs.PreferenceDelegate
import java.text.SimpleDateFormat
import java.util.Date

class ScanCodeFlowStore(val context: Context) {
    private val lazyPreferences = lazy {
        context.getSharedPreferences(
            "com.base.employee_deferral_code.shared_preference",
            Context.MODE_PRIVATE
        )
    }

    val preferences: SharedPreferences
        get() = lazyPreferences.value

    /**
     * Each delegate receives preferences while the object is built, so the lazy file is opened at
     * construction, not on first use.
     */
    var isInScanCodeFlow by PreferenceDelegate(preferences, "is_in_scan_code_flow", false)
    var locationId by PreferenceDelegate(preferences, "LocationId", 0)
    var locationEmployeeId by PreferenceDelegate(preferences, "EmployeeId", 0)
    var clickScanCodeTime: Long by PreferenceDelegate(preferences, "RefereeClickTime", 0L)

    /**
     * The first configured locale is read once here, so later locale changes are not picked up.
     */
    val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)

    /**
     * Returns null outside the flow. Otherwise it formats the stored time in the device time zone;
     * for example, a time of 0 prints the epoch start. A new SimpleDateFormat is made on each
     * call, so no formatter is shared between callers.
     */
    fun getFormattedClickScanCodeTime(): String? {
        return if (isInScanCodeFlow) {
            val dtFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
            val clickDate = Date(clickScanCodeTime)
            dtFormatter.format(clickDate)
        } else {
            null
        }
    }
}
