/*
 * A frameless dialog that asks for an email address for a back-in-stock alert. onCreateView
 * inflates the layout, attaches click helpers to the submit button and close icon, and applies the
 * primary button theme. onStart fixes the window width and clears any earlier error state. Outside
 * code can then call showEmailError to give the field a red border and show a message. All child
 * views are lazy lookups on root, so they work only after onCreateView has set it.
 */
package com.torlanix.backinstockalert.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.base.views.custom.IconTextView
import app.startup3.AppContextHolder
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.backinstock.helper.ViewClickHandler
import app.backinstock.helper.ViewClickRouter
import app.resource.ids.ColorRes2
import app.resource.ids.StyleIds
import app.salepage3.ThemeColorManager
import app.util.DimensionUtils

class BackInStockAlertDialogFragment : DialogFragment() {

    var listener: ActionListener? = null
    /**
     * Set in onCreateView; touching any lazy view below before that throws because root is still
     * uninitialized.
     */
    private lateinit var root: View
    private val closeIcon by lazy {
        root.findViewById<IconTextView>(IdResources.back_in_stock_alert_dialog_close)
    }
    private val submitButton: Button by lazy {
        root.findViewById(IdResources.back_in_stock_alert_dialog_button)
    }
    /**
     * Public so code outside the fragment can read the entered address.
     */
    val emailField: EditText by lazy {
        root.findViewById(IdResources.back_in_stock_alert_dialog_email)
    }
    private val emailErrorText: TextView by lazy {
        root.findViewById(IdResources.back_in_stock_alert_dialog_email_error)
    }
    /**
     * 290 − 10 gives 280 dp, converted with the app context when the fragment is built.
     */
    private val dialogWidth = DimensionUtils.dpToPx(
        AppContextHolder.appContext,
        290f - 10f
    )

    /**
     * Called from outside after validation; the border change is skipped silently if the view is
     * gone.
     */
    fun showEmailError(errMsg: String) {
        emailField.showRedBackground(
            visible = true,
            view = view
        )
        emailErrorText.apply {
            visibility = View.VISIBLE
            text = errMsg
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, so the custom dialog style and layout give the whole look.
        setStyle(STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(
            LayoutIds.back_in_stock_alert_dialog_view,
            container,
            false
        )

        // Submit and close get different helper classes, both given this fragment and 0.
        submitButton.setOnClickListener(
            ViewClickHandler(this, 0)
        )

        closeIcon.setOnClickListener(
            ViewClickRouter(this, 0)
        )

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(
            submitButton
        )

        return root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; height follows the content.
        dialog?.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        emailField.showRedBackground(
            visible = false,
            view = view
        )
        // INVISIBLE keeps the error line's space, so showing a message later does not change the
        // dialog height.
        emailErrorText.visibility = View.INVISIBLE
    }

    // Red stroke marks an invalid email, black restores the normal border
    private fun EditText.showRedBackground(
        visible: Boolean,
        view: View?
    ) {
        // Returns without change if the background is not a GradientDrawable or there is no view
        // to give a context.
        val gradientDrawable = background as? GradientDrawable ?: return
        val context = view?.context ?: return

        // A 1 px stroke; only its colour changes between the error and normal states.
        gradientDrawable.setStroke(
            1,
            when (visible) {
                true -> ContextCompat.getColor(context, ColorRes2.cms_color_regularRed)
                false -> ContextCompat.getColor(context, ColorRes2.cms_color_black_865)
            }
        )
    }

    interface ActionListener {
        fun onDismiss()
        fun onConfirm()
    }
}
