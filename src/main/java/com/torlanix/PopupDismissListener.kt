/*
 * Declares a single callback for reacting when a popup is dismissed.
 */
package com.torlanix

interface PopupDismissListener {
    fun onDismiss()
}
