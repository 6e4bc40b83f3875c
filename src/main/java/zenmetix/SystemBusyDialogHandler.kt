/*
 * Shows a non-cancelable system-busy alert when an API error state arrives. Its OK button gets a
 * HomepageDialogClickListener carrying the error's shouldBackToHome flag, so closing the alert can
 * return to the homepage.
 */
package zenmetix

import app.startup3.CommonStrings
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.ShowApiError

class SystemBusyDialogHandler(private val fragment: BrivaNorFragmentV3) : (ShowApiError) -> Unit {

    override fun invoke(error: ShowApiError) {
        val f = fragment
        val shouldPopToHome = error.shouldBackToHome
        val builder = AlertDialogFragment.Builder(f.requireActivity())
        builder.setMessage(CommonStrings.alert_system_busy)
        builder.setPositiveButton(
            CommonStrings.ok,
            HomepageDialogClickListener(f, shouldPopToHome)
        )
        // The user can leave only through the OK button.
        builder.cancelable = false
        builder.show()
    }
}
