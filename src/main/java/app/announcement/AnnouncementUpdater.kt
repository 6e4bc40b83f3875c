package app.announcement

import app.location.AccountGate
import app.modules.ModuleRegistry
import com.torlanix.MainActivity

/**
 * Carries out what the main screen's start-up announcement dialogs ask for; [context] is the
 * screen the dialogs are built on.
 */
class AnnouncementUpdater(val context: MainActivity) {

    /**
     * The server ended the member session of this app version: the local session is cleared, then
     * the next queued start-up popup is released.
     */
    fun confirmForceLogout() {
        if (AccountGate.hasLoginSession()) {
            ModuleRegistry.couponService.getEnabledState().clearLoginData()
        }
        context.actionController.onDialogDismissed()
    }
}
