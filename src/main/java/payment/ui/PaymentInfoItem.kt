/*
 * A payment row that inflates its layout, holds its child views and tracks whether it is expanded
 * and whether it may expand. expand and collapse toggle the extra content and rotate the arrow,
 * and setIsExpandable hides the arrow and collapses the row. Every click listener is wrapped in a
 * LinkClickListener that uses the ToggleController members. The promotion tag and message are
 * filled by showPromotion and cleared by hidePromotion.
 */
package payment.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.promotion.StringRes2
import app.salepage.shipping.PaymentItemBuilder
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.wallet.ui.IdResources
import app.widget.toggle.ToggleController
import app.startup3.LayoutIds
import member.viewholder.LinkClickListener
import member.viewholder.PhotoDialogClickListener

open class PaymentInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ToggleController {

    val title: TextView
    val icon: ImageView
    val expandableContent: TextView
    val descriptionText: TextView
    private val expandButton: ImageButton
    private val promotionTag: TextView
    private val promotionMessage: TextView
    private var isExpanded: Boolean = false

    private var isExpandable: Boolean = true

    // LinkClickListener toggles the row through these after running the wrapped listener, so a
    // tap opens or closes only an expandable row.
    override val toggleOnClick: Boolean
        get() = isExpandable
    override val isOpen: Boolean
        get() = isExpanded

    /**
     * Toggling goes through expand and collapse, so subclass overrides such as those in
     * ExpandablePaymentView also apply to taps.
     */
    override fun open() = expand()

    override fun close() = collapse()

    init {
        LayoutInflater.from(context).inflate(LayoutIds.product_deliverypayment_payment_expandable, this, true)
        // This call goes through the override below, so a LinkClickListener wrapping null is
        // installed from construction onward.
        this.setOnClickListener(null)

        // The layout was inflated with attachToRoot true, so these children are found inside this
        // view.
        title = findViewById(IdResources.paymentTitle)
        icon = findViewById(IdResources.paymentImage)
        expandableContent = findViewById(IdResources.paymentExpandableContent)
        descriptionText = findViewById(IdResources.paymentDescription)
        expandButton = findViewById(IdResources.paymentExpandableIcon)
        promotionTag = findViewById(IdResources.paymentPromotionTag)
        promotionMessage = findViewById(IdResources.paymentPromotionMessage)
    }

    /**
     * Turning expandability off closes an open row. Turning it on shows the arrow but does not
     * open the row.
     */
    fun setIsExpandable(isExpandable: Boolean) {
        this.isExpandable = isExpandable
        if (isExpandable) {
            expandButton.visibility = View.VISIBLE
        } else {
            expandButton.visibility = View.GONE
            collapse()
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Every listener, including null, is wrapped, which keeps tap toggling in place.
        super.setOnClickListener(LinkClickListener(1, l, this))
    }

    open fun collapse() {
        isExpanded = false
        expandableContent.visibility = View.GONE
        // The arrow turns back to 0 degrees over 250 ms, and expand turns it to 180, so its
        // direction follows isExpanded.
        expandButton.animate()
            .rotation(0f)
            .setDuration(250)
            .start()
    }

    open fun expand() {
        isExpanded = true
        expandableContent.visibility = View.VISIBLE
        expandButton.animate()
            .rotation(180f)
            .setDuration(250)
            .start()
    }

    fun hidePromotion() {
        promotionTag.visibility = View.GONE
        promotionMessage.visibility = View.GONE
    }

    fun showPromotion(
        colorCode: String,
        displayLinkUrl: String?,
        displayText: List<String>
    ) {
        // Both views are shown whatever the list size. With one entry the message keeps its
        // earlier text, and with none both views keep their earlier text.
        promotionTag.visibility = View.VISIBLE
        promotionMessage.visibility = View.VISIBLE
        // For example, ["Tag","Offer"] with a URL sets the tag to "Tag" and the message to "Offer"
        // followed by a chevron icon.
        if (displayText.size >= 2) {
            promotionTag.text = displayText[0]
            promotionMessage.text = displayText[1]
            if (!displayLinkUrl.isNullOrEmpty()) {
                val iconSpan = promotionMessage.context.getString(StringRes2.ico_chevron_right)
                // The icon is appended after the text is set, so it trails the message.
                promotionMessage.append(
                    PaymentItemBuilder.IconSpanHelper.createIconText(
                        iconSpan,
                        promotionMessage,
                        promotionMessage.context
                    )
                )
                promotionMessage.setOnClickListener(
                    PhotoDialogClickListener(
                        1,
                        displayLinkUrl,
                        promotionMessage
                    )
                )
            } else {
                // Without a URL, a listener from an earlier bind is removed and the message is
                // made non-clickable.
                promotionMessage.setOnClickListener(null)
                promotionMessage.isClickable = false
            }
        } else if (!displayText.isEmpty()) {
            promotionTag.text = displayText[0]
        }

        // The color is applied only for a valid hex code. Otherwise the tag stroke and message
        // color from earlier binds remain.
        if (ThemeColors.isHexColor(colorCode)) {
            ThemeColorManager.getInstance().applyStrokeTag(promotionTag, colorCode)
            promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }
}
