/*
 * Shows a frameless dialog that cannot be cancelled, with description text chosen by viewType.
 * REQUEST shows the single request description, and TO_SETTING shows the two settings descriptions
 * instead. Callers must set viewType before the view is created, because onCreateView reads it
 * only once. The lifecycle runs in order: onCreate fixes the style and cancelability, onCreateView
 * inflates root and toggles the texts, onViewCreated styles the button, and onStart sizes the
 * window.
 */
package com.torlanix.postnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.ids.StyleIds
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.ui.toolbox.DialogClickListener
import notification.PostNotificationType

class PostNotificationDialog() : DialogFragment() {

    /**
     * Assigned in onCreateView. The lazy lookups below read it, so touching any of them earlier
     * throws for an uninitialized lateinit.
     */
    private lateinit var root: View
    private val positiveButton: TextView by lazy {
        root.findViewById(IdResources.dialog_positive_btn)
    }
    private val requestDescriptionView: TextView by lazy {
        root.findViewById(IdResources.description_request)
    }
    private val settingPrimaryDescription: TextView by lazy {
        root.findViewById(IdResources.description_to_setting_primary)
    }
    private val settingSecondaryDescription: TextView by lazy {
        root.findViewById(IdResources.description_to_setting_secondary)
    }

    var viewType: PostNotificationType? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
        // With cancelling off, back presses and outside taps do not close the dialog, so closing
        // depends on code calling dismiss.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_post_permission, container, false)
        if (viewType == null) {
            // The dialog was shown without a type.
            dismiss()
        } else {
            when (viewType!!) {
                PostNotificationType.REQUEST -> {
                    requestDescriptionView.visibility = View.VISIBLE
                    settingPrimaryDescription.visibility = View.GONE
                    settingSecondaryDescription.visibility = View.GONE
                }
                PostNotificationType.TO_SETTING -> {
                    requestDescriptionView.visibility = View.GONE
                    settingPrimaryDescription.visibility = View.VISIBLE
                    settingSecondaryDescription.visibility = View.VISIBLE
                }
            }
        }
        // Wired after the type branch, so the button gets this listener whatever viewType holds.
        positiveButton.setOnClickListener(
            DialogClickListener(this, 2)
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        // Width is 80% of the screen width (1080 px gives 864 px), and height wraps the content.
        // This is applied to the dialog's window once it exists at start.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(positiveButton)
    }
}
