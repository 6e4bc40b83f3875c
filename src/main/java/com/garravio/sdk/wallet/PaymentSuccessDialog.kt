/*
 * Shows a payment-success dialog whose contents the caller sets through internal fields before it
 * is displayed. onCreateView inflates the layout and fills the type, amount and time rows from
 * those fields. It tints the icon with a fixed dark color, then with theme colors from the
 * activity-scoped CreditCardViewModel's configData. The confirm button runs the optional callback
 * and then dismisses, and onStart sizes the window.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.WalletEffect
import app.wallet.ui.StringResources
import app.startup3.StyleResources
import com.garravio.sdk.wallet.data.paytype.PayType

class PaymentSuccessDialog : DialogFragment() {

    private val viewModel: CreditCardViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; each lazy view below looks up its child in root, so none may be
     * read before that.
     */
    lateinit var root: View

    val positiveButton by lazy {
        root.findViewById<TextView>(IdResources.dialog_positive_btn)
    }
    private val negativeButton by lazy {
        root.findViewById<TextView>(IdResources.dialog_negative_btn)
    }
    val iconView by lazy {
        root.findViewById<ImageView>(IdResources.pay_success_image)
    }
    private val typeView by lazy {
        root.findViewById<TextView>(IdResources.pay_success_type)
    }
    private val amountView by lazy {
        root.findViewById<TextView>(IdResources.pay_success_amount)
    }
    private val totalAmountView by lazy {
        root.findViewById<TextView>(IdResources.pay_success_total_amount)
    }
    private val timeView by lazy {
        root.findViewById<TextView>(IdResources.pay_success_time_text)
    }

    /**
     * Invoked on a confirm tap, just before dismiss.
     */
    internal var lambda: (() -> Unit)? = null

    /**
     * These fields are read once in onCreateView, so changes made after the view is built are not
     * shown.
     */
    internal var paymentSource: WalletEffect? = null
    internal var payType: PayType = PayType.CreditCard

    internal var amountText: String = "-"
    internal var totalAmountText: String = "-"
    internal var timeText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back presses and outside taps do not close it; the confirm button's dismiss call does.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(
            LayoutRes2.dialog_pay_success,
            container,
            false
        )

        // A fixed dark tint is shown until configData delivers a theme color.
        iconView.loadCoilImage(requireContext(), DrawableRes2.check, DrawableRes2.icon_common_select)
        iconView.setColorFilter(
            PorterDuffColorFilter(
                requireContext().getColor(ColorRes2.black_800),
                PorterDuff.Mode.SRC_IN
            )
        )
        viewModel.configData.observe(viewLifecycleOwner, Observer {
            // A null config keeps the default tint; Color.parseColor throws
            // IllegalArgumentException if either color string is malformed.
            it?.let { data ->
                val color = Color.parseColor(data.color.primaryColor)
                val white = Color.parseColor(data.color.minorColor)

                // Tints the button's background drawable with the primary color, and minorColor
                // becomes its text color.
                DrawableCompat.setTint(positiveButton.background, color)

                iconView.setColorFilter(
                    PorterDuffColorFilter(
                        color,
                        PorterDuff.Mode.SRC_IN
                    )
                )

                positiveButton.setTextColor(white)
            }
        })

        // As an expression, this when must cover each PayType; the list stays mutable so the card
        // line can be appended.
        val texts = when(payType) {
            PayType.CreditCard -> mutableListOf(getString(StringResources.credit_card))
            PayType.StoredValue -> mutableListOf(getString(StringResources.stored_value_amount))
        }
        // Masked card number in groups of four, preceded by the issuer
        val extraText = if (payType == PayType.CreditCard) {
            (paymentSource as? CreditCardPayTypeData)?.let {
                // For lastFour "1234", padStart gives "****1234" and chunked gives
                // ["****","1234"], so with the issuer first the line reads "<issuer> **** 1234";
                // an empty lastFour yields two star groups, and one longer than eight is not
                // padded.
                val groups = it.lastFour.padStart(8, '*').chunked(4).toMutableList()
                groups.add(0, it.issuer)
                groups.joinToString(" ")
            }
        } else null

        extraText?.let { texts.add(it) }

        typeView.text = texts.joinToString("\n")
        amountView.text = amountText
        totalAmountView.text = totalAmountText
        // A null value leaves whatever text the layout defines.
        timeText?.let { timeView.text = it }

        positiveButton.setOnClickListener {
            this.lambda?.invoke()
            dismiss()
        }
        negativeButton.visibility = View.GONE

        return root
    }

    override fun onStart() {
        super.onStart()
        // On a 1080-pixel-wide screen this gives an 864-pixel dialog whose height wraps its
        // content; it runs in onStart, when the dialog window exists.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
