/*
 * Declares two hooks, onConfirm and onDismiss, for the two outcomes of a dialog.
 */
package app.dialog

interface DialogCallback {
    fun onConfirm()
    fun onDismiss()
}
