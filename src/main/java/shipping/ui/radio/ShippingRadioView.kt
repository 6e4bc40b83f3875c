/*
 * Renders one selectable shipping option in a checkout list: bind takes a ShippingTypeItem plus
 * optional shop display settings and fills the row. It sets the check state, the fee and the name
 * according to the shipping profile type. It then appends coupon, promote and pay-shipping tag
 * rows and the delivery description lines, and finally wires click listeners. setRadioCheckState
 * runs first so the view's isSelected is already current when addDeliveryDescription picks its tag
 * colours. Tag rows go into mShippingRadioTagLayout and description rows go into mShippingDes;
 * each add call appends to them.
 */
package shipping.ui.radio

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.promotion.StringRes2
import app.datetime.DateFormats
import app.image.StringUtils
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableResIds
import app.salepage3.DimenUtils
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.shoppingcart.checkout.ShippingFeeFormatter
import app.shoppingcart.checkout.ShippingTypeItem
import app.resource.ids.DrawableRes2
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.text.CenteredImageSpan
import app.text.SpanTextUtils
import app.text.TagSpan
import app.theme.TintUtils

import com.torlanix.base.config.ConfigStringHolder
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListType

import coupon.detail.CouponClickListener
import coupon.detail.CouponItemClickListener
import coupon.detail.CouponLinkClickListener

import shipping.ShippingProfileType

import text.styled.BoldText
import text.styled.PlainText

import java.math.BigDecimal

class ShippingRadioView(context: Context) : ShippingRadioBaseView(context, null, 0) {

    /**
     * bind writes the list position into this binder and draws everything through binder.view.
     */
    internal val binder: ShippingRadioBinder = ShippingRadioBinder(this)

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val mRadioBtn: RadioButton by lazyFindView(IdResources.shipping_radio_btn, this)

    private val mDisplayName: TextView by lazyFindView(IdResources.shipping_radio_displayname, this)

    private val mIcon: ImageView by lazyFindView(IdResources.shipping_radio_icon, this)

    private val mOtherOption: TextView by lazyFindView(IdResources.shipping_radio_other_option, this)

    private val mShippingDes: LinearLayout by lazyFindView(IdResources.shipping_radio_description, this)

    private val mShippingRadioTagLayout: LinearLayout by lazyFindView(IdResources.shipping_radio_tag_layout, this)

    private val mStorePickUp: TextView by lazyFindView(IdResources.shipping_radio_store_pickup, this)

    private val mTotalFee: TextView by lazyFindView(IdResources.shipping_radio_totalfee, this)

    private val mOriginalFee: TextView by lazyFindView(IdResources.shipping_radio_original_fee, this)

    private val mDiscountHint: TextView by lazyFindView(IdResources.shipping_radio_discount_hint, this)

    private val mRecommendTag: TextView by lazyFindView(IdResources.shipping_radio_recommend_tag, this)

    /**
     * Stored by setOnCheckRadioClickListener; nothing else in this class reads it.
     */
    internal var onCheckRadioClickListener: OnCheckRadioClickListener? = null

    companion object {
        /**
         * Returns an empty string for a null name, a bold span for the selected option and the
         * plain name otherwise, so only the checked row's name stands out.
         */
        fun buildDisplayText(name: String?, selected: Boolean): CharSequence {
            return if (name == null) {
                ""
            } else if (selected) {
                BoldText(PlainText(name)).build()
            } else {
                name
            }
        }
    }

    init {
        // Inflates the row layout into this view with attach set to true, so the lazily found
        // child views below resolve against it.
        inflater.inflate(LayoutRes2.shipping_radio_layout, this, true)
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Steps run in a fixed order: check state, recommend tag, fee, name, tags, the other-option
     * link, descriptions, then click listeners. The check state comes first because later add
     * calls read isSelected.
     */
    override fun bind(position: Int, wrapper: ShippingTypeItem, settings: List<ShopShippingTypeDisplaySettingDetail>?, isShowRecommendTag: Boolean) {
        binder.position = position
        val view = binder.view
        view.setRadioCheckState(wrapper.selected)
        val shippingType = wrapper.shippingType
        // The recommend tag is visible only when the caller passes isShowRecommendTag as false and
        // the shipping type is flagged as recommended; in every other case it is hidden.
        view.setRecommendTag((!isShowRecommendTag && shippingType?.isRecommand == true))
        // True when some delivery type is both selected and has combined trade order fee enabled;
        // in that case the struck-through original fee is suppressed.
        val hasSelectAndCombineOrderFeeType = shippingType.deliveryTypeList.any {
            it.isSelected == true && it.enabledCombineTradesOrderFee == true
        }
        val totalFee = shippingType.totalFee
        // Fees are compared as doubles, so a scale difference such as 60.0 against 60.00 still
        // counts as equal. Example: totalFee 60 and fee 80 with no combined-fee selection shows 60
        // with a struck-through 80.
        if (totalFee != null &&
            totalFee.toDouble() != shippingType.fee?.toDouble() &&
            !hasSelectAndCombineOrderFeeType
        ) {
            view.setFeeWithOriginal(
                wrapper.selected,
                shippingType.totalFee ?: BigDecimal.ZERO,
                shippingType.fee ?: BigDecimal.ZERO
            )
        } else {
            view.setTotalFee(
                wrapper.selected,
                shippingType.totalFee ?: BigDecimal.ZERO
            )
        }
        val name = shippingType.name ?: ""
        when (ShippingProfileType.from(shippingType.shippingProfileTypeDef)) {
            ShippingProfileType.LocationPickup -> {
                // LocationPickup maps an expanded wrapper to the Domestic store list and a
                // collapsed one to Abroad; the choice is handed to the store list click listener.
                val storeListType = if (wrapper.expanded)
                    ShoppingCartStoreListType.Domestic
                else
                    ShoppingCartStoreListType.Abroad
                view.setStorePickupDisplayName(name, wrapper.selected, storeListType)
            }
            // Oversea rows show the first delivery type's name instead of the shipping type name;
            // an empty list yields an empty string, which resolveDisplayName then replaces with
            // the profile wording.
            ShippingProfileType.Oversea ->
                view.setDisplayName(
                    shippingType.deliveryTypeList?.firstOrNull()?.typeName
                        ?: "",
                    wrapper.selected,
                    ShippingProfileType.Oversea
                )
            ShippingProfileType.RetailStorePickup -> view.setRetailStorePickupDisplayName(wrapper.selected)
            ShippingProfileType.RetailStoreDelivery -> view.setRetailStoreDeliveryDisplayName(wrapper.selected)
            ShippingProfileType.DigitalDelivery -> view.setDigitalDeliveryDisplayName(wrapper.selected)
            // Unknown profiles leave the name view untouched.
            ShippingProfileType.Unknown -> {
            }
            else -> view.setDisplayName(
                name,
                wrapper.selected,
                ShippingProfileType.from(shippingType.shippingProfileTypeDef)
            )
        }
        val coupon = wrapper.coupon
        // Oversea shows the coupon tag when any delivery type carries a nonzero coupon slave id.
        // Other profiles also require that delivery type to be selected. Both branches need a
        // coupon on the wrapper.
        if (ShippingProfileType.from(shippingType.shippingProfileTypeDef) == ShippingProfileType.Oversea) {
            if (shippingType.deliveryTypeList.firstOrNull { deliveryType -> deliveryType.shippingCouponSlaveId != 0L } != null) {
                coupon?.let { view.addCouponTag(it.ticketDisplayText ?: "") }
            }
        } else {
            if (shippingType.deliveryTypeList.firstOrNull { deliveryType -> deliveryType.shippingCouponSlaveId != 0L && deliveryType.isSelected } != null) {
                coupon?.let { view.addCouponTag(it.ticketDisplayText ?: "") }
            }
        }

        val deliveryTypes = shippingType.deliveryTypeList ?: emptyList()
        // Searches delivery types in list order, and within each one the settings in list order,
        // returning the first setting whose ShopShippingTypeId equals a non-null delivery type id.
        // The labeled run lets the return leave both loops at once. It yields null when settings
        // is null or nothing matches.
        val shopShippingTypeDisplaySettingDetail = settings?.let {
            run outerLoop@{
                deliveryTypes.forEach { deliveryType ->
                    settings.forEach { setting ->
                        if (deliveryType.id != null &&
                            deliveryType.id == setting.ShopShippingTypeId
                        ) {
                            return@outerLoop setting
                        }
                    }
                }
                null
            }
        }
        shopShippingTypeDisplaySettingDetail?.let {
            // The promote tag is shown only while the setting's end time is later than the current
            // time.
            if (shopShippingTypeDisplaySettingDetail.DisplayEndDateTime.timeLong > DateFormats.getCurrentTimeMillis().toLong()) {
                var displayMainText = ""
                var displaySubText = ""
                when {
                    // Example: DisplayText of ["Free", "over 500"] gives main "Free" and sub "over
                    // 500", and a single entry gives an empty sub text. An empty list leaves both
                    // empty, yet addPromoteTag is still called.
                    shopShippingTypeDisplaySettingDetail.DisplayText.size >= 2 -> {
                        displayMainText = shopShippingTypeDisplaySettingDetail.DisplayText[0]
                        displaySubText = shopShippingTypeDisplaySettingDetail.DisplayText[1]
                    }
                    shopShippingTypeDisplaySettingDetail.DisplayText.size >= 1 -> {
                        displayMainText = shopShippingTypeDisplaySettingDetail.DisplayText[0]
                        displaySubText = ""
                    }
                }
                view.addPromoteTag(
                    displayMainText,
                    shopShippingTypeDisplaySettingDetail.ColorCode,
                    displaySubText
                )
            }
        }

        // Each pay-shipping promotion gets its own tag row, in list order.
        shippingType.payShippingPromotionList?.forEach {
            view.addPayShippingPromotion(it)
        }

        val normalList = ArrayList<DeliveryType>()
        val refrigeratorList = ArrayList<DeliveryType>()
        val freezerList = ArrayList<DeliveryType>()
        // Groups delivery types by temperature string; any other value falls into the empty branch
        // and is left out of targetList.
        shippingType.deliveryTypeList.forEach {
            when (it.temperatureTypeDef) {
                "Normal" ->
                    normalList.add(it)
                "Refrigerator" ->
                    refrigeratorList.add(it)
                "Freezer" ->
                    freezerList.add(it)
                else -> {
                }
            }
        }
        // Concatenates the groups as normal, refrigerator, then freezer, so descriptions follow
        // that order regardless of the original list order.
        val targetList = ArrayList<DeliveryType>().apply {
            addAll(normalList)
            addAll(refrigeratorList)
            addAll(freezerList)
        }

        // The other-option link appears when any single temperature group has more than one
        // delivery type, except for RetailStoreDelivery. Example: two Normal types gives true; one
        // Normal plus one Freezer gives false.
        val hasOtherOption = if (normalList.size > 1 ||
            refrigeratorList.size > 1 ||
            freezerList.size > 1
        ) {
            ShippingProfileType.from(
                shippingType.shippingProfileTypeDef
            ) != ShippingProfileType.RetailStoreDelivery
        } else {
            false
        }
        view.setOtherOption(hasOtherOption)

        when (ShippingProfileType.from(shippingType.shippingProfileTypeDef)) {
            ShippingProfileType.Oversea -> {
                // Oversea always describes the first delivery type, selected or not, and always
                // shows the information icon.
                val targetDeliveryType = shippingType.deliveryTypeList[0]
                val shippingWeightProfile = ShippingWeightProfile(
                    true,
                    targetDeliveryType?.id ?: -1,
                    true
                )
                view.addDeliveryDescription(
                    context.getString(StringRes2.shoppingcart_shipping_oversea) +
                        PriceFormatHelper.normalizePriceText(targetDeliveryType.description).let {
                            if (!targetDeliveryType.description.isNullOrEmpty()) {
                                context.getString(StringResourceIds.shoppingcart_text_with_parentheses, it)
                            } else it
                        },
                    targetDeliveryType.canBookingPickupDate,
                    shippingWeightProfile
                )
            }
            ShippingProfileType.RetailStorePickup,
            ShippingProfileType.RetailStoreDelivery -> {
                // Retail store profiles describe only the first selected delivery type, with no
                // booking tag and no information icon; nothing is added when none is selected.
                val targetDeliveryType = shippingType.deliveryTypeList.firstOrNull { deliveryType -> deliveryType.isSelected }
                targetDeliveryType?.let {
                    view.addDeliveryDescription(
                        PriceFormatHelper.normalizePriceText(it.description),
                        false,
                        ShippingWeightProfile(false, -1, false)
                    )
                }
            }
            else ->
                targetList.forEach {
                    // For other profiles, each selected delivery type in temperature order gets a
                    // line. The information icon appears only when its original fee type is weight
                    // billing, and -1 stands in for a null id.
                    if (it.isSelected) {
                        view.addDeliveryDescription(
                            it.typeName +
                                PriceFormatHelper.normalizePriceText(it.description).let { desc ->
                                    if (!it.description.isNullOrEmpty()) {
                                        context.getString(StringResourceIds.shoppingcart_text_with_parentheses, desc)
                                    } else desc
                                },
                            it.canBookingPickupDate,
                            ShippingWeightProfile(
                                FeeTypeDef.WeightBilling.value == it.originalFeeTypeDef,
                                it.id ?: -1,
                                false
                            )
                        )
                    }
                }
        }

        // The other-option link and the whole row both get listeners built with the code 1, this
        // view and the same wrapper; the two differ only in the listener class.
        mOtherOption.setOnClickListener(
            CouponClickListener(
                1,
                this,
                wrapper
            )
        )
        setOnClickListener(
            CouponItemClickListener(
                1,
                this,
                wrapper
            )
        )
    }

    /**
     * Builds one description row from a fresh inflated layout. When canBookingPickupDate is set, a
     * tag string is prefixed and styled as a filled TagSpan. When the weight profile asks for it,
     * an information icon is appended and the text becomes clickable.
     */
    fun addDeliveryDescription(desc: String, canBookingPickupDate: Boolean, shippingWeightProfile: ShippingWeightProfile) {
        val layout = inflater.inflate(LayoutRes2.shoppingcart_delivery_temperature_item, null)
        val textView = layout.findViewById<TextView>(IdResources.shipping_delivery_description)

        val spannableStringBuilder = if (canBookingPickupDate) {
            // Colours follow the view's isSelected, which setRadioCheckState sets earlier in bind,
            // so a checked row gets the yellow tag and an unchecked one the grey tag.
            val tagTextColorResId = if (isSelected) ColorRes2.cms_color_black_20 else ColorRes2.cms_color_black_735
            val tagBackgroundColorResId = if (isSelected) ColorRes2.cms_color_regularYellow else ColorRes2.cms_color_black_94
            val tag = context.getString(StringResourceIds.shoppingcart_can_book_pickup_date)
            SpannableStringBuilder("$tag$desc").apply {
                // The span covers indices 0 until tag.length, exactly the prefixed tag characters,
                // leaving desc unstyled.
                setSpan(
                    TagSpan(
                        Paint.Style.FILL_AND_STROKE,
                        ContextCompat.getColor(
                            context,
                            tagTextColorResId
                        ),
                        ContextCompat.getColor(
                            context,
                            tagBackgroundColorResId
                        ),
                        DimenUtils.dpToPx(10f, context.resources.displayMetrics).toFloat(),
                        DimenUtils.dpToPx(5f, context.resources.displayMetrics),
                        DimenUtils.dpToPx(2f, context.resources.displayMetrics)
                    ),
                    0,
                    tag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableStringBuilder(desc)
        }.apply {
            if (shippingWeightProfile.isShow) {
                // Three spaces separate the description from the icon so the image span does not
                // touch the last character.
                append("   ")
                val drawable = createStateIconDrawable(
                    context,
                    DrawableResIds.ico_information,
                    null,
                    11f,
                    1,
                    ContextCompat.getColor(context, ColorRes2.cms_color_black),
                    0
                )
                // The bounds must be set before the drawable goes into an image span, otherwise it
                // has no size to draw with.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Appends an information icon after the description
                SpanTextUtils.appendWithSpans(this, "icon", CenteredImageSpan(drawable, 0f))
                // Tapping the description passes the weight profile, including the delivery type
                // id or -1, to the link listener.
                textView.setOnClickListener(CouponLinkClickListener(1, shippingWeightProfile, this@ShippingRadioView))
            }
        }
        textView.text = spannableStringBuilder
        // A row with an empty desc is built but never attached, so it is not shown; a booking tag
        // or an icon alone does not make it visible.
        if (desc.isNotEmpty()) {
            mShippingDes.addView(layout)
        }
    }

    /**
     * Tag and title take their text and colours from the promotion. Each colour is applied only
     * when ThemeColors accepts it as hex, so a missing or bad value keeps the layout's default
     * instead of reaching Color.parseColor.
     */
    fun addPayShippingPromotion(payShippingPromotion: PayShippingPromotion) {
        val layout: View = inflater.inflate(
            LayoutRes2.checkoutanddelivery_radio_tag_layout,
            null
        )
        val radioTagText = layout.findViewById<TextView>(IdResources.radio_tag_text)
        val radioTagMsgText = layout.findViewById<TextView>(IdResources.radio_tag_msg_text)
        // The promotion title is limited to one line, whereas promote messages allow two.
        radioTagMsgText.maxLines = 1

        val tagText = payShippingPromotion.tag?.text ?: ""
        val tagTextColor = payShippingPromotion.tag?.color ?: ""
        val tagBackgroundColor = payShippingPromotion.tag?.backgroundColor ?: ""
        radioTagText.text = tagText
        if (ThemeColors.isHexColor(tagTextColor)) {
            radioTagText.setTextColor(Color.parseColor(tagTextColor))
        }
        if (ThemeColors.isHexColor(tagBackgroundColor)) {
            // The tag's existing background drawable is tinted with the same colour passed twice,
            // instead of being replaced by a new shape.
            val targetDrawable = TintUtils.tintDrawable(
                radioTagText.background,
                Color.parseColor(tagBackgroundColor),
                Color.parseColor(tagBackgroundColor)
            )
            radioTagText.background = targetDrawable
        }

        val titleText = payShippingPromotion.title?.text ?: ""
        val titleTextColor = payShippingPromotion.title?.color ?: ""
        val titleBackgroundColor = payShippingPromotion.title?.backgroundColor ?: ""
        radioTagMsgText.text = titleText
        if (ThemeColors.isHexColor(titleTextColor)) {
            radioTagMsgText.setTextColor(Color.parseColor(titleTextColor))
        }
        if (ThemeColors.isHexColor(titleBackgroundColor)) {
            radioTagMsgText.setBackgroundColor(Color.parseColor(titleBackgroundColor))
        }
        mShippingRadioTagLayout.addView(layout)
    }

    /**
     * Coupon tags use a fixed tag label and a regular-blue tinted background, and the message text
     * is also coloured regular blue.
     */
    fun addCouponTag(message: String) {
        val layout: View = inflater.inflate(
            LayoutRes2.checkoutanddelivery_radio_tag_layout,
            null
        )
        val radioTagText = layout.findViewById<TextView>(IdResources.radio_tag_text)
        val radioTagMsgText = layout.findViewById<TextView>(IdResources.radio_tag_msg_text)
        radioTagMsgText.text = message
        radioTagText.text = context.getString(StringResourceIds.shopping_cart_shipping_radio_shipping_coupon_tag)
        val regularBlue = ContextCompat.getColor(context, ColorRes2.cms_color_regularBlue)
        val drawable = TintUtils.createTintedDrawable(
            DrawableRes2.shipping_bg_radio_is_lowest,
            regularBlue,
            regularBlue
        )
        radioTagText.background = drawable
        radioTagMsgText.setTextColor(regularBlue)
        mShippingRadioTagLayout.addView(layout)
    }

    /**
     * The single colour string tints both the tag background and the message text; when it is not
     * hex, both keep the layout defaults.
     */
    fun addPromoteTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        val layout: View = inflater.inflate(
            LayoutRes2.checkoutanddelivery_radio_tag_layout,
            null
        )
        val radioTagText = layout.findViewById<TextView>(IdResources.radio_tag_text)
        val radioTagMsgText = layout.findViewById<TextView>(IdResources.radio_tag_msg_text)
        radioTagMsgText.maxLines = 2
        radioTagText.text = promoteTag
        radioTagMsgText.text = promoteMsg
        if (ThemeColors.isHexColor(promoteTagBackgroundColor)) {
            val bgColor = Color.parseColor(promoteTagBackgroundColor)
            radioTagText.background = TintUtils.createTintedDrawable(
                DrawableRes2.shipping_bg_radio_is_lowest,
                bgColor,
                bgColor
            )
            radioTagMsgText.setTextColor(Color.parseColor(promoteTagBackgroundColor))
        }
        mShippingRadioTagLayout.addView(layout)
    }

    /**
     * Falls back to the profile type's wording when the name is null or blank, so every row has a
     * visible name even without server text.
     */
    private fun resolveDisplayName(name: String?, profileType: ShippingProfileType) =
        if (StringUtils.isNullOrBlank(name)) {
            profileType.getWording(context)
        } else { name }

    fun setStorePickupDisplayName(name: String?, isChecked: Boolean, storeListType: ShoppingCartStoreListType) {
        // Shows the store list link; its listener carries the Domestic or Abroad choice made in
        // bind.
        mStorePickUp.visibility = VISIBLE
        mStorePickUp.text = context.getString(StringResourceIds.shoppingcart_store_list)
        mStorePickUp.setOnClickListener(
            StoreListClickListener(
                this,
                storeListType
            )
        )
        val actualName = resolveDisplayName(name, ShippingProfileType.LocationPickup)
        mDisplayName.text = buildDisplayText(actualName, isChecked)
    }

    fun setDisplayName(name: String?, isChecked: Boolean, profileDef: ShippingProfileType) {
        val actualName = resolveDisplayName(name, profileDef)
        // The accessibility description is the profile wording, not the shown name, so screen
        // readers announce the shipping type.
        mDisplayName.contentDescription = profileDef.getWording(context)
        val iconResId = profileDef.shoppingCartIconId
        val displayText = buildDisplayText(actualName, isChecked)
        // The icon is shown only when the profile defines one; a null icon id leaves the view's
        // visibility as it already was.
        if (iconResId != null) {
            mIcon.visibility = VISIBLE
            mIcon.setImageResource(iconResId)
        }
        mDisplayName.text = displayText
    }

    /**
     * Resets the discount hint and original fee to GONE so a plain fee never shows leftovers from
     * a discounted bind. A checked row uses the theme money colour, derived from regular red, and
     * an unchecked one uses black.
     */
    fun setTotalFee(isChecked: Boolean, totalFee: BigDecimal) {
        mTotalFee.text = ShippingFeeFormatter.formatShippingFee(context, totalFee)
        mDiscountHint.visibility = GONE
        mOriginalFee.visibility = GONE
        val textColor = if (isChecked) {
            ThemeColorManager.getInstance().getMoneyColor(
                resources.getColor(ColorRes2.cms_color_regularRed, null))
        } else {
            resources.getColor(ColorRes2.cms_color_black, null)
        }
        mTotalFee.setTextColor(textColor)
        mDiscountHint.setTextColor(textColor)
    }

    fun setFeeWithOriginal(isChecked: Boolean, totalFee: BigDecimal, originalFee: BigDecimal) {
        // setTotalFee must run first: it hides the hint and original fee, and the two lines after
        // it make them visible again.
        setTotalFee(isChecked, totalFee)
        mDiscountHint.visibility = VISIBLE
        mOriginalFee.visibility = VISIBLE
        // Assigning paintFlags replaces all flags on the view with strike-through only.
        mOriginalFee.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // The original fee is formatted with useMinusPrefix enabled.
        mOriginalFee.text = PriceFormatHelper.createPriceFormat(originalFee)
            .apply { useMinusPrefix = true }
            .toString()
    }

    fun setDigitalDeliveryDisplayName(isChecked: Boolean) {
        // Passes an empty name so that resolveDisplayName's blank check decides the shown name.
        val actualName = resolveDisplayName("", ShippingProfileType.DigitalDelivery)
        val displayText = buildDisplayText(actualName, isChecked)
        mDisplayName.text = displayText
    }

    override fun setOnCheckRadioClickListener(listener: OnCheckRadioClickListener?) {
        onCheckRadioClickListener = listener
    }

    fun setOtherOption(isVisible: Boolean) {
        if (isVisible) {
            mOtherOption.visibility = VISIBLE
        } else {
            mOtherOption.visibility = GONE
        }
    }

    fun setRadioCheckState(isChecked: Boolean) {
        // The radio button itself does not take taps; selection comes through the row listeners,
        // and the button only mirrors the state.
        mRadioBtn.isClickable = false
        mRadioBtn.isChecked = isChecked
        // The view's isSelected is what addDeliveryDescription reads for its tag colours.
        isSelected = isChecked
    }

    fun setRecommendTag(isVisible: Boolean) {
        if (isVisible) {
            mRecommendTag.visibility = VISIBLE
        } else {
            mRecommendTag.visibility = GONE
        }
    }

    fun setRetailStoreDeliveryDisplayName(isChecked: Boolean) {
        val actualName = resolveDisplayName("", ShippingProfileType.RetailStoreDelivery)
        val displayText = buildDisplayText(actualName, isChecked)
        mDisplayName.text = displayText
    }

    fun setRetailStorePickupDisplayName(isChecked: Boolean) {
        // The store name is the config string formatted into the retail store pickup resource,
        // with an empty string when the config value is null.
        val name = context.getString(
            StringResourceIds.shoppingcart_delivery_retail_store_pickup_store_name,
            ConfigStringHolder.value ?: ""
        )
        mDisplayName.text = buildDisplayText(name, isChecked)
    }
}
