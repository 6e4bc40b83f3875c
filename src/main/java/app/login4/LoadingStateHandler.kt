/*
 * Maps a loading flag onto the shared tracker: starting to load resets it, and finishing flushes
 * what it collected.
 */
package app.login4

import app.manager.TrackerManager
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

class LoadingStateHandler(private val fragment: ForceResetPasswordFragment) :
        Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading) {
            TrackerManager.getInstance().resetTracker()
        } else {
            TrackerManager.getInstance().flushTracker()
        }
    }
}
