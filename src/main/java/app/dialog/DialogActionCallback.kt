package app.dialog

/**
 * Result of a dialog with a confirm button: [onConfirm] when the user confirms (or the dialog's
 * action succeeds), [onCancel] when it is cancelled.
 */
interface DialogActionCallback {
    fun onConfirm()
    fun onCancel()
}
