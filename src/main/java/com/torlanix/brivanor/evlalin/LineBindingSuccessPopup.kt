/*
 * A frameless confirmation dialog whose content comes entirely from its layout. Its primary button
 * and close icon both only dismiss it, and onStart sets the window to 80% of the screen width with
 * content height. It takes no arguments and exposes no callbacks.
 */
package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.resource.ids.StyleIds
import app.salepage3.ThemeColorManager

class LineBindingSuccessPopup : DialogFragment() {
    /**
     * Set in onCreateView; the lazy lookups depend on it, so they must not be read before the view
     * is inflated.
     */
    lateinit var root: View

    val positiveButton by lazy { root.findViewById<TextView>(IdResources.dialog_positive_btn) }

    val closeIcon by lazy { root.findViewById<TextView>(IdResources.icon_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = StyleIds.CustomDialogFragment
        setStyle(STYLE_NO_FRAME, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_line_binding_success, container, false)
        ThemeColorManager.getInstance().apply {
            applyPrimaryButtonStyle(positiveButton)
        }
        positiveButton.setOnClickListener { dismiss() }
        closeIcon.setOnClickListener { dismiss() }

        return root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog        // 取得 Dialog 之後...
        if (dialog != null) {
            val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels
            // Truncated toward zero, e.g. 720 pixels × 0.8 = 576.
            val desiredWidth = (width * 0.8).toInt()
            // 設定 Dialog 的寬 (高設定為 WRAP_CONTENT)
            dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
