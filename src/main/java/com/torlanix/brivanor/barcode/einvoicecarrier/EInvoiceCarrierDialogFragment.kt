package com.torlanix.brivanor.barcode.einvoicecarrier

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.DialogActionCallback
import app.dialog.DialogCallback
import app.einvoice.listeners.CarrierHintClickListener
import app.einvoice.listeners.MultiActionClickListener
import app.resources.ResourceProviderHolder
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import brivanor.R
import design.R as DesignR

/**
 * Shows the member's e-invoice carrier as a barcode. The bitmap is set from outside before the
 * dialog is shown; the positive button (shown only when asked for) switches to the member barcode
 * through [actionCallback].
 */
class EInvoiceCarrierDialogFragment : DialogFragment() {

    private lateinit var root: View

    /**
     * View lookups go through root, which is set only in onCreateView.
     */
    private val bgTopView: ViewGroup get() = root.findViewById(R.id.bg_top_view)
    private val logoImage: ImageView get() = root.findViewById(R.id.logo_img)
    private val carrierTitle: TextView get() = root.findViewById(R.id.member_code_title)
    private val carrierImage: ImageView get() = root.findViewById(R.id.member_code_img)
    private val carrierText: TextView get() = root.findViewById(R.id.member_code_text)
    private val positiveButton: TextView get() = root.findViewById(R.id.dialog_positive_btn)
    private val negativeButton: TextView get() = root.findViewById(R.id.dialog_negative_btn)

    private lateinit var positiveText: String
    private lateinit var carrierCode: String
    private var showPositiveButton = false

    /** Confirm: the positive button was tapped; cancel: the dialog was closed with the close button. */
    var actionCallback: DialogActionCallback? = null

    /** onConfirm when the dialog starts showing, onDismiss when it goes away. */
    var dismissListener: DialogCallback? = null

    /** The carrier barcode; set before show, since the image is filled when the view is built. */
    var carrierBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positiveText = arguments?.getString(EXTRA_POSITIVE_TEXT) ?: ""
        carrierCode = arguments?.getString(EXTRA_CARRIER_CODE) ?: ""
        showPositiveButton = arguments?.getBoolean(EXTRA_SHOW_POSITIVE_BUTTON, false) ?: false
        setStyle(STYLE_NO_FRAME, DesignR.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_einvoice_carrier_barcode_view, container, false)
        positiveButton.setOnClickListener(MultiActionClickListener(this, 0))
        negativeButton.setOnClickListener(CarrierHintClickListener(this, 0))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carrierTitle.text = requireContext().getString(R.string.e_invoice_carrier_title)
        // The carrier code is printed under the barcode; an empty code hides the row.
        if (carrierCode.isEmpty()) {
            carrierText.visibility = View.GONE
        } else {
            carrierText.visibility = View.VISIBLE
            carrierText.text = carrierCode
        }
        if (showPositiveButton) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.text = positiveText
            ThemeColorManager.getInstance().applySecondaryButtonStyle(positiveButton)
        } else {
            positiveButton.visibility = View.GONE
        }
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(negativeButton)
        carrierImage.setImageBitmap(carrierBitmap)
        logoImage.setImageDrawable(ResourceProviderHolder.getInstance().provider.drawable)

        // Only the top corners are rounded, so the header joins the dialog body.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ThemeColorManager.getInstance().mainThemeColor)
        val cornerRadius = DimenUtils.dpToPx(8f, context?.resources?.displayMetrics).toFloat()
        gradientDrawable.cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        bgTopView.background = gradientDrawable
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans 90% of the screen width.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dismissListener?.onConfirm()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {
        private const val EXTRA_POSITIVE_TEXT = "com.torlanix.extra.positive.text"
        private const val EXTRA_CARRIER_CODE = "com.torlanix.extra.einvoice.carrier.code"
        private const val EXTRA_SHOW_POSITIVE_BUTTON = "com.torlanix.extra.show.positive.button"

        /**
         * @param errorCorrectionCode the carrier code shown under the barcode
         * @param showPositiveButton whether the button to the member barcode is shown
         */
        @JvmStatic
        fun newInstance(
            positiveBtnText: String,
            errorCorrectionCode: String,
            showPositiveButton: Boolean,
        ): EInvoiceCarrierDialogFragment {
            return EInvoiceCarrierDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_POSITIVE_TEXT, positiveBtnText)
                    putString(EXTRA_CARRIER_CODE, errorCorrectionCode)
                    putBoolean(EXTRA_SHOW_POSITIVE_BUTTON, showPositiveButton)
                }
            }
        }
    }
}
