/*
 * Stores checked through setNewRefereeLogin on a NotifyEmailSettings built from the application
 * context; requireContext throws if the fragment is not attached.
 */
package app.navigation.sidebar

import app.notify.settings.NotifyEmailSettings
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ToggleSettingHandler(
    private val fragment: MultiLayerNavigationFragment
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        NotifyEmailSettings(fragment.requireContext().applicationContext)
            .setNewRefereeLogin(checked)
    }
}
