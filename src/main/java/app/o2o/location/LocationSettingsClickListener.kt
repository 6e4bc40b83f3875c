/*
 * Dialog button handler that marks a permission retry as pending on the fragment before it opens
 * the system location-source settings screen.
 */
package app.o2o.location

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.pelsato.newlocation.O2OLocationListFragment

class LocationSettingsClickListener(
    private val fragment: O2OLocationListFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.permissionRetryPending = true
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
