package app.coupon5

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.torlanix.pelsato.newlocation.O2OLocationListFragment

/**
 * Click listener shared by several screens; [type] says what [target] is and what the click does.
 */
class ClickDispatcher(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The store list's "location service is off" snackbar: open the system location
            // settings, and re-check the permission when the user comes back.
            2 -> {
                val fragment = target as O2OLocationListFragment
                fragment.permissionRetryPending = true
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
