/*
 * Keeps login timing in the activity's startMillis and endMillis fields. getStartMillis and
 * getRemainingMillis each stamp the current time into one field and return it. getElapsedMillis
 * and getEndMillis return milliseconds since those stamps, so each stamp must come first.
 */
package app.login

import app.login5.MemberTimingSource
import com.torlanix.module.login.LoginMainActivity

class LoginTimeTracker(private val activity: LoginMainActivity) : MemberTimingSource {
    override fun getStartMillis(): Long {
        activity.startMillis = System.currentTimeMillis()
        return activity.startMillis
    }

    override fun getEndMillis(): Long = System.currentTimeMillis() - activity.endMillis

    override fun getElapsedMillis(): Long = System.currentTimeMillis() - activity.startMillis

    override fun getRemainingMillis(): Long {
        activity.endMillis = System.currentTimeMillis()
        return activity.endMillis
    }
}
