package app.notify.settings

import android.content.DialogInterface
import app.image.ApkDownloader
import com.torlanix.settings.SettingsFragment

/**
 * Dialog click listener of [SettingsFragment] that starts an [ApkDownloader].
 */
class SettingsDialogClickListener(
        val settingsFragment: SettingsFragment) : DialogInterface.OnClickListener {

    /**
     * Starts the [ApkDownloader] with the fragment's activity.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // requireActivity throws when the fragment is not attached to an activity.
        ApkDownloader(settingsFragment.requireActivity()).startDownload()
    }
}
