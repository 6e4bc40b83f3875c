/*
 * Handles a dialog button click by asking the web API to insert an app referee for the current
 * shop. It sends the saved guid preference as token and the clicked position as store id. When the
 * fragment's bind flag is set, it first writes a diagnostic log entry. The request runs through
 * the shared scheduler transformer, and its result goes to the fragment's referee insert observer.
 */
package referee.location

import android.content.DialogInterface
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.ConfigManager
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.referee.LocationRefereeListFragment
import app.startup3.FlowableTransformers
import app.startup3.AppPreferences

class InsertRefereeClickListener(private val fragment: LocationRefereeListFragment, private val
position: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val token = AppPreferences().getStringPreference("com.torlanix.app.guid")
        val shopId = ConfigManager.getShopId()
        // The list position itself is sent as the store id, so position 2 sends 2.
        val storeId = position

        if (fragment.settings.isNewRefereeBindMan) {
            // The log entry is skipped when the fragment has no context.
            val context = fragment.context
            if (context != null) {
                try {
                    AgathaLogApi.getInstance(context).markLogsSent(
                        listOf(
                            "LocationRefereeListFragment",
                            storeId.toString(),
                            "employeeID is null",
                            "hasNeedRefereeLogin in SP:" + fragment.settings.isNewRefereeLogin,
                            "isBindRefereeMan in SP:" + fragment.settings.isNewRefereeBindMan
                        )
                    )
                } catch (e: Exception) {
                    // A failure while logging is logged with its message instead, so the click
                    // still goes on to the request.
                    AgathaLogApi.getInstance(context).markLogsSent(listOf(e.message ?: ""))
                }
            }
        }
        val isLoginReferee = fragment.settings.isNewRefereeLogin
        val shopListFlowable = TorlaNixApiClient.getWebApiService()
            .insertAppReferee(token, shopId, storeId, null, isLoginReferee, null, null)

        // Adding the subscription to the fragment's disposables ties its lifetime to whatever
        // clears that container.
        fragment.disposables.add(
            FlowableTransformers.applySchedulers(shopListFlowable)
                .subscribeWith(
                    LocationRefereeListFragment.RefereeInsertObserver(fragment)
                )
        )
    }
}
