package app.startup3

import android.app.AlertDialog

/**
 * Keeps the welcome page's "network disabled" dialog, built once and shown again on later
 * offline pages instead of stacking new dialogs.
 */
class OfflineDialogHolder {
    lateinit var dialog: AlertDialog
}
