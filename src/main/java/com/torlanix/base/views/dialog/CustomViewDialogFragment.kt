/*
 * Shows a full-screen dialog whose root layout holds a progress bar supplied by the subclass.
 * Tapping the root dismisses the dialog only when the subclass reports it cancelable. onCreate
 * sets the style, onCreateView builds the content, and onStart sizes the window once the dialog
 * exists.
 */
package com.torlanix.base.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.startup3.LayoutIds
import app.resource.ids.StyleIds

abstract class CustomViewDialogFragment : DialogFragment() {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, StyleIds.CustomDialogFragment)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.dialog_fragment_custom_view, container, false) as ViewGroup
        root.setOnClickListener { if (isCancelable()) dismiss() }
        // A view can have only one parent, so the bar is detached first when the content view is
        // built again.
        if (progressBar.parent != null) (progressBar.parent as ViewGroup).removeView(progressBar)
        root.addView(progressBar)
        progressBar.isClickable = true
        setCancelable(isCancelable())
        return root
    }

    abstract val progressBar: ProgressBar
    abstract override fun isCancelable(): Boolean

    final override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
