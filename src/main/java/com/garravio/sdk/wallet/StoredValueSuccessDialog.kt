/*
 * Shows a confirmation dialog after a stored-value transaction. The caller must set the public
 * fields (selected method, amount, balance, time, payment type and callback) before the view is
 * created, because onCreateView reads them once. Colors follow the activity-scoped view model's
 * config data. The button runs the callback and then dismisses.
 */
package com.garravio.sdk.wallet

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.DisplayState

import com.garravio.sdk.wallet.data.paytype.TransactionType

class StoredValueSuccessDialog : DialogFragment() {
    private val viewModel: CreditCardViewModel by activityViewModels()
    var selectedMethod: DisplayState? = null
    /**
     * The lazy view lookups below all depend on rootView, so nothing may touch them before
     * onCreateView inflates it.
     */
    private lateinit var rootView: View
    var resultCallback: (() -> Unit)? = null

    private val positiveButton by lazy { rootView.findViewById<TextView>(R.id.dialog_positive_btn) }

    private val iconView by lazy { rootView.findViewById<ImageView>(R.id.stored_success_image) }
    private val typeView by lazy { rootView.findViewById<TextView>(R.id.stored_success_type) }
    private val amountView by lazy { rootView.findViewById<TextView>(R.id.stored_success_amount) }
    private val balanceView by lazy { rootView.findViewById<TextView>(R.id.stored_success_balance) }
    private val timeView by lazy { rootView.findViewById<TextView>(R.id.stored_success_time_text) }

    /**
     * Shown as-is; the dash stays if the caller sets nothing.
     */
    var balanceText: String = "-"
    var amountText: String = "-"
    var timeText: String? = null

    var paymentType: TransactionType? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting isCancelable to false keeps back presses and outside taps from closing the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        isCancelable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_stored_value_success, container, false)
        iconView.loadCoilImage(requireContext(), R.drawable.check, R.drawable.icon_common_select)
        // Default black tint, replaced by the primary color once config data arrives.
        iconView.setColorFilter(
            PorterDuffColorFilter(
                requireContext().getColor(R.color.black_800),
                PorterDuff.Mode.SRC_IN
            )
        )
        viewModel.configData.observe(viewLifecycleOwner) {
            it?.let {
                val primaryColor = it.color.primaryColor.toColorInt()
                DrawableCompat.setTint(
                    positiveButton.background,
                    primaryColor
                )
                iconView.setColorFilter(
                    PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                )
                val whiteColor = it.color.minorColor.toColorInt()
                positiveButton.setTextColor(whiteColor)
            }
        }
        // Mutable so the card line can be appended. Any other or missing payment type gives null,
        // which leaves the type text empty.
        val transactionType = when (paymentType) {
            TransactionType.Instore -> mutableListOf(getString(R.string.stored_value_instore))
            TransactionType.Online -> mutableListOf(getString(R.string.stored_value_online))
            else -> null
        }

        val cardInfo = when (paymentType) {
            TransactionType.Online -> {
                // A selected method that is not a CreditCardTransactionTypeData yields null, so no
                // card line is added.
                val card = selectedMethod as? CreditCardTransactionTypeData
                card?.let {
                    // Masked card number split into groups of four, prefixed by the issuer
                    val parts = it.lastFour.padStart(8, '*').chunked(4).toMutableList()
                    // For example, lastFour 1234 with issuer AB gives "AB **** 1234". A lastFour
                    // longer than eight characters is not padded and splits into more groups.
                    parts.add(0, it.issuer)
                    parts.joinToString(separator = " ")
                }
            }
            else -> null
        }
        if (cardInfo != null) {
            transactionType?.add(cardInfo)
        }
        val text = transactionType?.let {
            // Instore shows one line; Online shows the type line plus the card line.
            it.joinToString("\n")
        }
        typeView.text = text

        amountView.text = amountText
        balanceView.text = balanceText
        timeText?.let {
            timeView.text = it
        }

        positiveButton.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            resultCallback?.invoke()
            dismiss()
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        val displayWidth = resources.displayMetrics.widthPixels
        // The width is 80% of the screen, so 1080 px gives 864 px; the height wraps the content.
        val desiredWidth = (displayWidth * 0.8).toInt()
        dialog?.window?.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
