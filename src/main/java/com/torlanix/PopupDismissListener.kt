package com.torlanix

/**
 * Single callback for when a popup is dismissed.
 */
internal interface PopupDismissListener {
    fun onDismiss()
}
