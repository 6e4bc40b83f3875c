package com.torlanix.base.screenshotdetect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.screenshot.ScreenshotRequestListener
import com.torlanix.R

/**
 * Asks the user to allow screenshot detection. Confirming tells [listener] (which then requests
 * the media permissions); closing tells [listener] it was declined. Either way the dialog is
 * dismissed, and [onDismissListener] runs once it is gone.
 */
class ScreenshotRequestDialog : DialogFragment() {
    var listener: ScreenshotRequestListener? = null
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_screenshot_permission_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.screenshot_permission_confirm)?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        view.findViewById<View>(R.id.screenshot_permission_close)?.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
