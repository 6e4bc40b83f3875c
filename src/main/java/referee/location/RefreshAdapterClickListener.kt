/*
 * Closes the dialog, copies the fragment's selected position into the adapter, then redraws the
 * whole list so the selection shows.
 */
package referee.location

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment

class RefreshAdapterClickListener(private val fragment: LocationRefereeListFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.mAdapter.selectedIndex = fragment.selectedPosition
        fragment.mAdapter.notifyDataSetChanged()
    }
}
