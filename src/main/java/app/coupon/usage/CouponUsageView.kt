/*
 * Renders one coupon usage line: an icon chosen by usage type, followed by a title and highlighted
 * content. At construction, the layout is inflated into this ConstraintLayout and its two child
 * views are bound through lazy holders. setData then sets the icon glyph and builds one spannable
 * string in which only the content part is bold and red.
 */
package app.coupon.usage

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.text.SpanTextUtils
import com.torlanix.base.views.custom.IconTextView

class CouponUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The getters below read value, so each view lookup runs on first use rather than in init.
     */
    private val iconLazy: Lazy<IconTextView>
    private val contentTextLazy: Lazy<TextView>

    private val icon: IconTextView
        get() = iconLazy.value
    private val contentText: TextView
        get() = contentTextLazy.value

    init {
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this layout itself.
        val view =  LayoutInflater.from(context).inflate(
            LayoutRes2.shoppingcart_coupon_block_usage,
            this,
            true
        )
        iconLazy = lazyFindView(IdResources.icon, view)
        contentTextLazy = lazyFindView(IdResources.content_text, view)
    }

    fun setData(data: CouponUsageWrapper) {
        // Three usage types share the coupon icon; only PromoCode shows the percent icon.
        when(data.usageCouponType) {
            CouponUsageType.CyteRo,
            CouponUsageType.GiftCoupon,
            CouponUsageType.ShippingCoupon -> icon.setText(StringRes2.ico_coupon)
            CouponUsageType.PromoCode -> icon.setText(StringRes2.ico_discount_percent)
        }

        // The title is appended without spans and the content with color and bold spans. For title
        // "Saved " and content "50", only "50" is red and bold.
        val builder = SpannableStringBuilder()
        SpanTextUtils.appendWithSpans(
            builder = builder,
            string = data.title,
        )
        SpanTextUtils.appendWithSpans(
            builder,
            data.content,
            ForegroundColorSpan(resources.getColor(ColorRes2.cms_color_regularRed,null)),
            StyleSpan(Typeface.BOLD)
        )
        // Assigning text replaces the earlier string, so a repeated setData call redraws the whole
        // line.
        contentText.text = builder
    }
}
