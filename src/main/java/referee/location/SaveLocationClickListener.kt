/*
 * On a dialog click, saves the store and, when present, the name from the fragment's referee
 * insert result, then finishes the activity and starts the main one.
 */
package referee.location

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.utils.AppNavigator

class SaveLocationClickListener(private val fragment: LocationRefereeListFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // refereeInsert must be set before this click or the !! throws; a null data passes null as
        // the store.
        fragment.settings.setNewRefereeStore(fragment.refereeInsert!!.data?.locationName)
        if (fragment.refereeInsert!!.data?.name != null) {
            fragment.settings.setNewRefereeName(fragment.refereeInsert!!.data?.name)
        }

        fragment.activity?.finish()
        AppNavigator.startMainActivity(fragment.activity)
    }
}
