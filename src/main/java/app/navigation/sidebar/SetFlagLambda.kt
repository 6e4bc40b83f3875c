/*
 * Persists a Boolean status into NotifyEmailSettings through setNewRefereeLogin, building the
 * settings from the fragment's application context on every call.
 */
package app.navigation.sidebar

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.notify.settings.NotifyEmailSettings

/**
 * 收到新的狀態時，以 application context 建立 NotifyEmailSettings 並寫入該狀態的 Lambda。
 *
 */
class SetFlagLambda(
    val fragment: MultiLayerNavigationFragment,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        // requireContext throws if the fragment is not attached when this runs.
        NotifyEmailSettings(fragment.requireContext().applicationContext).setNewRefereeLogin(status)
    }
}
