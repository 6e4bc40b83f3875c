/*
 * Persists referral details in a private SharedPreferences file and exposes them through
 * properties delegated to PreferenceDelegate. The views bindRefereeText, formattedClickTime and
 * ifHasInfo return null unless hasInfo is true. Values written while hasInfo is false stay hidden
 * from those views.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import app.image.RefereeLinkHandler
import app.sharedprefs.PreferenceDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefereeStore(
    private val context: Context
) {
    /**
     * Opened on the first read of prefs, which happens during construction because each delegate
     * below is handed prefs.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            "com.base.nav_work_manager.shared_preference",
            Context.MODE_PRIVATE
        )
    }

    val prefs: SharedPreferences get() = prefsLazy.value

    /**
     * Gate for the views below; the delegate is given false as its default for a key never
     * written.
     */
    var hasInfo: Boolean by PreferenceDelegate(prefs, KEY_HAS_INFO, false)
    private var shopId: Int by PreferenceDelegate(prefs, KEY_SHOP_ID, 0)
    var locationId: Int by PreferenceDelegate(prefs, KEY_LOCATION_ID, 0)
    var locationEmployeeId: Int by PreferenceDelegate(prefs, KEY_EMPLOYEE_ID, 0)

    var clickTime: Long by PreferenceDelegate(prefs, KEY_REFEREE_CLICK_TIME, 0L)
    private val locale: Locale? = ConfigurationCompat.getLocales(context.resources.configuration).get(0)

    val bindRefereeText: String?
        get() {
            return if (hasInfo) {
                RefereeLinkHandler.ReferralLinkType.BIND_REFEREE.value
            } else {
                null
            }
        }

    val formattedClickTime: String?
        get() {
            if (!hasInfo) {
                return null
            }

            // A new formatter per call keeps no SimpleDateFormat state shared between callers.
            // clickTime is read as epoch milliseconds and printed in the default time zone.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
            return formatter.format(Date(clickTime))
        }

    val shopID: Int
        get() = locationId

    // -1 means no employee is stored
    val employeeID: Int?
        get() {
            // The delegate's default is 0, not -1, so a key never written yields 0 rather than
            // null.
            return if (locationEmployeeId == -1) {
                null
            } else {
                locationEmployeeId
            }
        }

    /**
     * Returns this store or null, letting callers write ifHasInfo?.let { } to act only when info
     * is present.
     */
    val ifHasInfo: RefereeStore?
        get() {
            return if (!hasInfo) {
                null
            } else {
                this
            }
        }

    companion object {
        private const val KEY_HAS_INFO = "HasInfo"
        private const val KEY_SHOP_ID = "ShopId"
        private const val KEY_LOCATION_ID = "LocationId"
        private const val KEY_EMPLOYEE_ID = "EmployeeId"
        private const val KEY_REFEREE_CLICK_TIME = "RefereeClickTime"
    }
}
