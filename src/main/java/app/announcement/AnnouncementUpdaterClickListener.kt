package app.announcement

import android.content.DialogInterface

/**
 * Confirm button of the forced-logout dialog: hands the confirm to the updater.
 */
class AnnouncementUpdaterClickListener(private val updater: AnnouncementUpdater) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        updater.confirmForceLogout()
    }
}
