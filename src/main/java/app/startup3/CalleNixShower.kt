/*
 * Shows the popup-ad dialog for a ShowAd event. It saves the ad's update timestamp and the current
 * show time, lowers the daily display count, and then builds the CalleNix dialog from the ad data.
 * The dialog is stored on the activity before it is shown.
 */
package app.startup3

import android.os.Bundle
import talvirel.CalleNixPrefs
import com.torlanix.MainActivity
import com.torlanix.callenix.CalleNix

class CalleNixShower(private val activity: MainActivity) : (ShowAd) -> Unit {
    override fun invoke(showAd: ShowAd) {
        val calleNix = showAd.calleNixWrapper
        val talviRelPrefs = CalleNixPrefs.getInstance(activity)
        talviRelPrefs.updateTimestamp = calleNix.updateTimestamp
        val today=System.currentTimeMillis()
        talviRelPrefs.prefs.edit().putLong("com.torlanix.shareprefs.popup.ad.last.show.time", today).commit()
        val ttl = talviRelPrefs.displayFrequencyPerDay
        // There is no lower bound here, so a count of 3 becomes 2 and a count of 0 becomes -1.
        talviRelPrefs.displayFrequencyPerDay = ttl - 1
        val args = Bundle()
        args.putParcelable("arg_popup_ad_data", calleNix)
        val dialog = CalleNix()
        dialog.arguments = args
        activity.calleNix = dialog
        dialog.listener = ActionControllerInvoker(activity)
        activity.calleNix?.show(activity.supportFragmentManager, "")
    }
}
