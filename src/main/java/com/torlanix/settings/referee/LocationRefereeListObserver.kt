/*
 * Handles the result of a referee location list request for LocationRefereeListFragment. On the
 * success return code it replaces the fragment's locations with the server list. It then either
 * lets the fragment sort them or puts them unsorted into the adapter's All mode, and calls the
 * stopRefreshing callback. Any other return code shows a dialog that cannot be cancelled, and its
 * OK button finishes the host activity.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.Context
import android.view.View
import api2.ApiReturnCode
import app.image.ToastHelper
import app.rx.ResultObserver
import app.promotion.StringRes2
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.referee.RefereeLocationListInfo

internal class LocationRefereeListObserver internal constructor(
    private val stopRefreshing: () -> Unit,
    private val fragment: LocationRefereeListFragment
) :
    ResultObserver<RefereeLocationList>() {
    /**
     * A null value is ignored, so stopRefreshing is not called for it.
     */
    override fun onNext(value: RefereeLocationList?) {
        val result = value
        if (result != null) {
            if (ApiReturnCode.API0001.toString() == result.returnCode) {
                val listFragment = fragment
                // Clearing before addAll makes each successful response replace the previous list
                // rather than append to it.
                listFragment.locations.clear()
                listFragment.locations.addAll(result.datum.LocationList)
                val context: Context? = listFragment.context
                // Without location access the list is shown unsorted, with an "all" entry put at
                // index 0 ahead of the server locations; once detached, with no context, it is not shown.
                if (context != null && ToastHelper.isLocationEnabled(context)) {
                    listFragment.sortAndShowLocations()
                } else if (context != null) {
                    // The copy keeps the "all" entry out of the fragment's own locations.
                    val locationList = ArrayList<RefereeLocationListInfo>()
                    locationList.addAll(listFragment.locations)
                    val allItem = RefereeLocationListInfo(listFragment.getString(StringRes2.referee_location_all_list))
                    locationList.add(0, allItem)
                    listFragment.mAdapter.items = locationList
                    listFragment.mAdapter.mode = RefereeLocationListAdapter.LocationListMode.All
                    listFragment.mAdapter.notifyDataSetChanged()
                    listFragment.emptyText!!.visibility = View.GONE
                }
                // Runs on every success, even when the fragment has no context; the error branch
                // never calls it.
                stopRefreshing()
            } else {
                val errorMessage = result.message
                AlertDialog.Builder(fragment.activity).apply {
                    setMessage(errorMessage)
                    // With the dialog not cancellable, OK is its only way out, so acknowledging
                    // the error ends the activity.
                    setPositiveButton(StringRes2.ok) { _, _ -> fragment.activity?.finish() }
                    setCancelable(false)
                    show()
                }
            }
        }
    }
}
