/*
 * Builds the rows of a delivery and payment list by appending them one by one to the given
 * LinearLayout, so rows appear in the order the add methods are called. Payment rows, profile
 * payment rows, shipping rows, clickable shipping rows and section titles can be mixed freely.
 * Every row type can show a promotion, but only when its display setting has an end time later
 * than now; showPromotionText fills and colours it. The companion lookups let callers pick the
 * matching display setting or pay profile before calling the add methods.
 */
package app.salepage.shipping

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import app.einvoice.listeners.CarrierOptionsClickListener
import app.image.ImageLoader
import app.payment2.PaymentMethod2
import app.price.PriceFormatHelper
import app.productcard.DispatchClickListener
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.startup3.AppContextHolder
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import databinding.ProductDeliveryPaymentShippingBinding
import payment.ui.LinkTextView
import payment.ui.PaymentInfoItem
import app.util.DimensionUtils

class PaymentItemBuilder(
    mLinear: LinearLayout,
    mContext: Context,
    mStrategy: ShippingTypeHelper) {
    val container: LinearLayout = mLinear
    val context: Context = mContext
    val shippingTypeHelper: ShippingTypeHelper = mStrategy
    /**
     * Nullable; the add methods that inflate layouts return without adding anything when it is
     * null.
     */
    val inflater: LayoutInflater? = LayoutInflater.from(mContext)

    init {
        // 4 = LayoutTransition.CHANGING
        this.container.layoutTransition.enableTransitionType(4)
    }

    /**
     * An iconResId of null hides the icon whatever iconUrl holds; with both given, the URL is
     * loaded and the resource serves as placeholder and error image.
     */
    fun addPaymentMethod(
            @DrawableRes iconResId: Int? = null,
            description: String, paymentMethod: PaymentMethod2,
            allPaymentDisplaySetting: List<ShopPayTypeDisplaySettingDetail>,
            iconUrl: String? = null) {
        val item = this.inflater?.inflate(LayoutIds.product_deliverypayment_payment, null) ?: return
        val iconView = item.findViewById<ImageView>(IdResources.paymentImage)
        when (iconResId) {
            null -> iconView.visibility = View.GONE
            else -> {
                iconView.visibility = View.VISIBLE
                if (iconUrl == null) {
                    iconView.setImageResource(iconResId)
                } else {
                    val imageLoader = ImageLoader.getInstance(this.context)
                    imageLoader.loadImageWithError(iconUrl, iconView, iconResId, iconResId)
                }
            }
        }
        val titleView = item.findViewById<TextView>(IdResources.paymentTitle)
        val promoTag = item.findViewById<TextView>(IdResources.paymentPromotionTag)
        val promoMsg = item.findViewById<TextView>(IdResources.paymentPromotionMessage)
        titleView.text = PriceFormatHelper.normalizePriceText(description)
        // The first setting whose payTypeDef maps to the same PaymentMethod2 wins; later
        // duplicates are ignored.
        val payType = allPaymentDisplaySetting.firstOrNull { paymentMethod == PaymentMethod2.from(it.payTypeDef) }
        // The end time must be strictly later than now, so a setting that ends at this exact
        // millisecond already hides the promotion.
        if (payType != null && payType.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            promoTag.visibility = View.VISIBLE
            promoMsg.visibility = View.VISIBLE
            showPromotionText(promoTag, promoMsg, payType.displayText, payType.colorCode, payType.linkUrl)
        } else {
            promoTag.visibility = View.GONE
            promoMsg.visibility = View.GONE
        }

        this.container.addView(item)
    }

    /**
     * Builds an expandable row in code rather than from a layout, so it still works when the
     * inflater is null.
     */
    internal fun addPaymentMethodWithProfile(@DrawableRes iconResId: Int, description: String, payProfileType: PayProfileType?, displaySetting: ShopPayTypeDisplaySettingDetail?) {
        val paymentInfoItem: PaymentInfoItem = LinkTextView(this.context, null, 0)
        paymentInfoItem.icon.setImageResource(iconResId)
        paymentInfoItem.title.text = description
        // With no profile description the description view keeps its default visibility and text.
        payProfileType?.description?.let {
            paymentInfoItem.descriptionText.visibility = View.VISIBLE
            paymentInfoItem.descriptionText.text = PriceFormatHelper.normalizePriceText(it)
        }
        // A missing profile or declaration yields empty expandable content rather than a null.
        paymentInfoItem.expandableContent.text = LinkTextView.LinkSpanBuilder.buildLinkedText(paymentInfoItem.expandableContent.context, payProfileType?.declaration ?: "")
        // Without a link movement method, links in the spanned declaration would not react to
        // taps.
        paymentInfoItem.expandableContent.movementMethod = LinkMovementMethod.getInstance()
        if (displaySetting?.displayEndDateTime?.timeLong?.let { it > System.currentTimeMillis() } == true) {
            paymentInfoItem.showPromotion(displaySetting.colorCode, displaySetting.linkUrl, displaySetting.displayText)
        } else {
            paymentInfoItem.hidePromotion()
        }

        paymentInfoItem.apply {
            this.setIsExpandable(true)
            // The listener gets this builder, which gives it access to collapseOthers for the
            // other expandable rows.
            this.setOnClickListener(CarrierOptionsClickListener(this@PaymentItemBuilder, 2))
        }
        container.addView(paymentInfoItem)
    }

    fun addShippingItem(shippingString: String, @DrawableRes iconResId: Int, shopShippingTypeDisplaySettingDetail: ShopShippingTypeDisplaySettingDetail?) {
        val inflater = this.inflater ?: return
        // Inflated with the container for layout params but not attached, so the root is added
        // explicitly afterwards.
        ProductDeliveryPaymentShippingBinding.inflate(inflater, this.container, false).apply {
            paymentImage.setImageResource(iconResId)
            paymentTitle.text = PriceFormatHelper.normalizePriceText(shippingString)

            if (shopShippingTypeDisplaySettingDetail?.DisplayEndDateTime?.timeLong?.let { it > System.currentTimeMillis() } == true) {
                paymentPromotionTag.visibility = View.VISIBLE
                paymentPromotionMessage.visibility = View.VISIBLE
                // A null link means no chevron and no click handler on the message.
                showPromotionText(paymentPromotionTag, paymentPromotionMessage, shopShippingTypeDisplaySettingDetail.DisplayText, shopShippingTypeDisplaySettingDetail.ColorCode, null)
            } else {
                paymentPromotionTag.visibility = View.GONE
                paymentPromotionMessage.visibility = View.GONE
            }
        }.let{  container.addView(it.root) }
    }

    /**
     * Tapping the row opens a web page built from the shop id, this shipping type id and the
     * oversea flag.
     */
    fun addShippingItemWithId(shippingString: String, @DrawableRes iconResId: Int, shopShippingTypeId: Int, isOverSea: Boolean) {
        val item = this.inflater?.inflate(LayoutIds.product_deliverypayment_shipping_oversea, this.container, false) ?: return
        item.setOnClickListener(OptionClickListener(shopShippingTypeId, isOverSea, this))
        item.findViewById<TextView>(IdResources.paymentTitle).text = PriceFormatHelper.normalizePriceText(shippingString)
        item.findViewById<ImageView>(IdResources.paymentImage).setImageResource(iconResId)

        container.addView(item)
    }

    @VisibleForTesting
    internal fun addSectionTitle(textResId: Int) {
        val relativeLayout = RelativeLayout(this.context)
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        val localTitleView = TextView(this.context)
        localTitleView.layoutParams = RelativeLayout.LayoutParams(-2, -2).apply { this.addRule(RelativeLayout.CENTER_VERTICAL) }
        localTitleView.text = this.context.getString(textResId)
        localTitleView.typeface = Typeface.DEFAULT_BOLD
        // The float setter treats this size as scaled pixels.
        localTitleView.textSize = 14.0f
        localTitleView.setTextColor(this.context.getColor(ColorRes2.black))
        localTitleView.gravity = 19
        relativeLayout.addView(localTitleView)
        relativeLayout.setPadding(
            DimensionUtils.dpToPx(AppContextHolder.appContext, 16.0f),
            DimensionUtils.dpToPx(AppContextHolder.appContext, 8.0f),
            0,
            DimensionUtils.dpToPx(AppContextHolder.appContext, 8.0f)
        )
        this.container.addView(relativeLayout)
    }

    /**
     * Collapses every expandable PaymentInfoItem in the container except the given one; other
     * child views are skipped.
     */
    fun collapseOthers(current: View) {
        val childCount = this.container.childCount
        for (i in 0 until childCount) {
            (this.container.getChildAt(i) as? PaymentInfoItem)?.let {
                // Identity comparison, so only the exact view passed in stays expanded.
                if (it !== current) {
                    it.collapse()
                }
            }
        }
    }

    /**
     * Expects the caller to have set both views visible; the text entries decide what is filled
     * in.
     */
    fun showPromotionText(
        promoTag: TextView, promoMsg: TextView,
        displayText: List<String>,
        colorInt: String,
        linkUrl: String?) {
        when {
            // For example, ["Sale", "10% off"] with a non-empty link sets the tag to "Sale" and
            // the message to "10% off" followed by a chevron icon that opens the link; entries
            // after the second are ignored.
            displayText.size >= 2 -> {
                promoTag.text = displayText[0]
                promoMsg.text = displayText[1]
                linkUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    promoMsg.append(context.getString(StringRes2.ico_chevron_right).let { IconSpanHelper.createIconText(it, promoMsg, this.context) })
                    promoMsg.setOnClickListener(DispatchClickListener(2, this, url))
                }
            }
            // With exactly one entry only the tag text is set and the message keeps its current
            // text; an empty list sets neither.
            displayText.size >= 1 -> {
                promoTag.text = displayText[0]
            }
        }
        // A colour string that is not hex leaves both views in their default colours.
        if (ThemeColors.isHexColor(colorInt)) {
            ThemeColorManager.getInstance().applyStrokeTag(promoTag, colorInt)
            promoMsg.setTextColor(Color.parseColor(colorInt))
        }
    }

    object IconSpanHelper {
        @JvmStatic
        fun createIconText(iconString: String, baselineText: TextView, mContext: Context): SpannableStringBuilder {
            val typeface = Typeface.createFromAsset(mContext.assets, "fonts/icon_font.ttf")
            val spannable = SpannableStringBuilder(iconString)
            spannable.setSpan(AlignedTypefaceSpan(iconString, typeface, baselineText.lineHeight), 0, iconString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannable
        }
    }

    companion object {
        @JvmStatic
        fun findDisplaySetting(payTypeDefValue: String, payTypes: List<ShopPayTypeDisplaySettingDetail>): ShopPayTypeDisplaySettingDetail? =
          payTypes.firstOrNull { payTypeDefValue.equals(it.payTypeDef, ignoreCase = true) }
        @JvmStatic
        fun findPayProfileType(payProfileTypeDef: String, types: List<PayProfileType>): PayProfileType? =
          types.firstOrNull { payProfileTypeDef.equals(it.payProfileTypeDef, ignoreCase = true) }
    }
}
