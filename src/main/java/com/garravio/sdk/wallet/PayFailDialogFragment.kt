/*
 * Shows a payment-failure dialog that the user cannot cancel. Its positive button is tinted from
 * configData on the activity-scoped CreditCardViewModel. Tapping the button calls the optional
 * onPositiveClick callback and then dismisses the dialog. positiveButton is found lazily through
 * rootView, so it must not be used before onCreateView assigns rootView.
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
import androidx.fragment.app.activityViewModels
import common.R

internal class PayFailDialogFragment : DialogFragment() {
    private val viewModel: CreditCardViewModel by activityViewModels()
    private lateinit var rootView: View
    var onPositiveClick: (() -> Unit)? = null

    private val positiveButton: TextView by lazy { rootView.findViewById(R.id.dialog_positive_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // With isCancelable false, back presses and outside taps do not close the dialog, so here
        // only the positive button dismisses it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_pay_fail, container, false)

        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        // A null config keeps the layout's own colors.
        viewModel.configData.observe(this.viewLifecycleOwner) { config ->
            config?.let { data ->
                positiveButton.background.apply { DrawableCompat.setTint(this, Color.parseColor(data.color.primaryColor)) }
                positiveButton.setTextColor(Color.parseColor(data.color.minorColor))
            }
        }

        // The positive button runs onPositiveClick, then closes the dialog.
        positiveButton.setOnClickListener {
            onPositiveClick?.invoke()
            dismiss()
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide, and the height
        // follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
