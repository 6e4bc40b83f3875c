/*
 * Shows a frameless, non-cancelable confirm dialog with an optional title and description and one
 * positive button. The caller sets titleText, descText and callbackLambda before the view is
 * built. onCreateView reads them once, hides any text view whose value is null, and themes the
 * button from the shared CreditCardViewModel's configData colors. Pressing the button runs the
 * callback, then dismisses the dialog.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.fragment.app.activityViewModels
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.startup3.StyleResources

/**
 * 通用確認對話框
 *
 */

class ConfirmDialogFragment : DialogFragment() {
    var titleText: String? = null
    var descText: String? = null
    var callbackLambda: (() -> Unit)? = null
    private val viewModel: CreditCardViewModel by activityViewModels()
    private lateinit var root: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // With this off, back presses and outside taps do not close the dialog; only the positive
        // button does.
        isCancelable = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(LayoutRes2.dialog_confirm, container, false)

        // Re-tints whenever configData changes while the view lives; both colors are strings
        // parsed by Color.parseColor.
        viewModel.configData.observe(viewLifecycleOwner, Observer { data ->
            data?.apply {
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(color.primaryColor))
                positiveButton.setTextColor(Color.parseColor(color.minorColor))
            }
        })
        if (titleText == null) {
           titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        }
        if (descText == null) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = descText
        }
        // A null callback still dismisses the dialog.
        positiveButton.setOnClickListener {
            callbackLambda?.invoke()
            dismiss()
        }
        return root
    }

    /**
     * These lazy lookups need root, so they must first be read after root is assigned in
     * onCreateView.
     */
    private val titleView: TextView by lazy {
        root.findViewById(IdResources.confirm_title)
    }
    private val descView: TextView by lazy {
        root.findViewById(IdResources.confirm_desc)
    }
    private val positiveButton: TextView by lazy {
        root.findViewById(IdResources.dialog_positive_btn)
    }

    override fun onStart() {
        super.onStart()
        // 80 percent of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
