package app.login2

import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.utils.AppNavigator

/**
 * Tap on the register reminder under the code field: opens the member rights page that registering
 * agrees to, with a back button.
 */
class HelpClickListener(
    private val fragment: LoginChecksumFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppNavigator.navigateToMemberRight(fragment.activityNonNull, true)
    }
}
