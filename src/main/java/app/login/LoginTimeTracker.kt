package app.login

import app.login5.MemberTimingSource
import com.torlanix.module.login.LoginMainActivity

class LoginTimeTracker(private val activity: LoginMainActivity) : MemberTimingSource {
    /**
     * Reading this getter is not pure: it stamps the activity's start time with now.
     */
    override val startMillis: Long
        get() {
            activity.startMillis = System.currentTimeMillis()
            return activity.startMillis
        }

    override val endMillis: Long
        get() = System.currentTimeMillis() - activity.endMillis

    override val elapsedMillis: Long
        get() = System.currentTimeMillis() - activity.startMillis

    /**
     * Also a side effect: reading it records now as the activity's end time and returns that, not
     * a remaining duration.
     */
    override val remainingMillis: Long
        get() {
            activity.endMillis = System.currentTimeMillis()
            return activity.endMillis
        }
}
