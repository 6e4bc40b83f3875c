package app.startup3

import app.location.AccountGate
import app.rx.ResultObserver
import appmain.AppMainSettings
import com.torlanix.MainActivity
import com.torlanix.StartupPopupManager
import com.torlanix.utils.AppUtils

/**
 * The start's announcements and forced-logout versions (zipped into [AppMainSettings]): queues the
 * first announcement action, and the forced logout when this app version is listed while a member
 * is logged in. An error skips both popups; the queue goes on either way.
 */
class AppMainSettingsSubscriber(private val activity: MainActivity) : ResultObserver<AppMainSettings>() {

    override fun onNext(settings: AppMainSettings) {
        // The frequency is not honoured: no stored record of shown announcements was found.
        settings.actions.firstOrNull { it.code != null && it.message != null }?.let {
            // The dispatcher passes announcementId as ShowAnnouncement.code, which the dialog
            // handler switches on (201 announcement, 101/103 update, 105 close).
            StartupPopupManager.announcementId = it.code
            StartupPopupManager.announcementMessage = it.message
            StartupPopupManager.enqueue(StartupPopupManager.PopupType.Announcement)
        }
        val version = AppUtils.getVersionName()
        settings.logoutVersions.firstOrNull { it.Version == version && it.Message != null }
            ?.takeIf { AccountGate.hasLoginSession() }
            ?.let {
                StartupPopupManager.forceLogoutMessage = it.Message
                StartupPopupManager.enqueue(StartupPopupManager.PopupType.ForceLogout)
            }
    }

    override fun onError(t: Throwable) = done()

    /** The check is done when the zip completes, after its result or without one (a client-less request). */
    override fun onComplete() = done()

    /** Marks the check done (appConfigReady), so no popup is dispatched before the announcements. */
    private fun done() {
        activity.actionController.appConfigReady = true
        activity.actionController.dispatchNext()
    }
}
