/*
 * Renders one payment option in a checkout list as a row with a radio button, and fills it from a
 * PayTypeItem plus optional shop pay settings. bindPayType drives the work in two passes. The
 * first sets the radio state and any info that shows whether or not the row is expanded. The
 * second runs only when the row is expanded and adds the promotion date, wording, credit card
 * promotions, tags, images and payment channels. The helper's count and the checkListener are
 * shared with the promotion and channel callbacks, which report user choices back through that
 * listener. The layout must be inflated in init before any child view is read.
 */
package app.shoppingcart.checkout2

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.shoppingcart.checkout.PayTypeItem
import app.salepage3.ThemeColors
import app.shoppingcart.checkout2.PayTypeDisplayHelper.Companion.isCollapsedDisplayType
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.HintTagClickListener
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.ralberen.RalbeRenPromotionView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel.PayChannelView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PayPromotionListView
import app.datetime.DateFormats
import app.datetime.DateRange
import ralberen.RalbeRenPromotionItemWrapper
import app.einvoice.listeners.CarrierFinishClickListener
import app.image.StringUtils
import app.image.lazyFindView
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads
import app.price.PriceFormatHelper
import app.productcard.DispatchClickListener
import app.checkout.promotionpayment.PayPromotionItemWrapper
import app.checkout.promotionpayment.PayPromotionType
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import checkout.settings.CheckoutPaySettingDetail
import app.resource.ids.DrawableRes2
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.text.SpanTextUtils
import text.styled.BoldText
import text.styled.PlainText
import app.theme.TintUtils

/**
 * Payment View that has radio button.
 * Example: credit card, installment, .etc
 */
@StabilityInferred(parameters = 0)
class CheckoutRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CheckoutBaseLayout(context, attrs, defStyleAttr) {

    /**
     * One inflater serves both the row layout in init and every tag row appended later to
     * tagLayout.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each view below is looked up by id inside this view's own inflated layout, so none of them
     * can be read before init has inflated it.
     */
    private val checkoutContainer by lazyFindView<ConstraintLayout>(IdResources.checkout_radio_container, this)

    private val checkoutInformation by lazyFindView<TextView>(IdResources.checkout_radio_information, this)
    private val clickableInfo by lazyFindView<TextView>(IdResources.checkout_radio_clickable_info, this)
    private val creditCardBrandView by lazyFindView<CreditCardBrandView>(IdResources.checkout_radio_credit_card_brand_view, this)
    private val radioBtn by lazyFindView<RadioButton>(IdResources.checkout_radio_btn, this)

    private val displayName by lazyFindView<TextView>(IdResources.checkout_radio_displayname, this)
    private val displayTag by lazyFindView<TextView>(IdResources.checkout_radio_display_tag, this)
    private val promotionWording by lazyFindView<TextView>(IdResources.checkout_radio_promotion_wording, this)
    private val promotionDate by lazyFindView<TextView>(IdResources.checkout_radio_promotion_date, this)
    private val tagLayout by lazyFindView<LinearLayout>(IdResources.checkout_radio_tag_layout, this)
    private val payPromotionListLayout by lazyFindView<PayPromotionListView>(IdResources.checkout_promotion_ads_view, this)

    private val creditCardPromotionTitle by lazyFindView<TextView>(IdResources.checkout_credit_card_promotion_item_title, this)
    private val creditCardPromotionView by lazyFindView<RalbeRenPromotionView>(IdResources.checkout_radio_credit_card_promotion_view, this)

    private val payChannelView by lazyFindView<PayChannelView>(IdResources.checkout_payment_channels, this)

    /**
     * The helper keeps the position count set in bindPayType; setRalbeRenPromotion later reports
     * that count to checkListener.
     */
    internal val payTypeDisplayHelper = PayTypeDisplayHelper(this)

    /**
     * Receives onCountChanged when a credit card promotion is picked and onMessage with channel
     * keys; while it is null those events are dropped by the safe calls.
     */
    var checkListener: CheckoutListCallback? = null
    /**
     * Called with the credit card promotion view each time a promotion list is set; the dismiss
     * hook runs when the user picks a promotion.
     */
    var onRalbeRenPromotionHintShow: ((View) -> Unit)? = null
    var onRalbeRenPromotionHintDismiss: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the inflated children become direct children of this view.
        inflater.inflate(LayoutRes2.checkout_radio_layout, this, true)
    }

    /**
     * Formats zero through the shared price formatter with the minus prefix flag, puts it in the
     * free-of-charge hint and hides the clickable link so only the plain text shows.
     */
    fun showFreePrice() {
        val formattedPrice = PriceFormatHelper.createPriceFormat(BigDecimal.ZERO).apply {
            useMinusPrefix = true
        }
        checkoutInformation.text = context.getString(
            StringResourceIds.shoppingcart_checkout_radio_button_hint_free,
            formattedPrice.toString(),
        )
        checkoutInformation.visibility = VISIBLE
        clickableInfo.visibility = GONE
    }

    /**
     * show/hide the arrow for the tag layout
     * @param tagText - the text in the hint tag
     * @param isExpand - the tag is expand or not
     */
    fun setHintTag(tagText: String, isExpand: Boolean) {
        // An empty tag text leaves displayTag exactly as it was, including any earlier text and
        // visibility.
        if (tagText.isNotEmpty()) {
            val builder = SpannableStringBuilder()
            builder.append(tagText)
            // The arrow glyph comes from a string resource and is appended with a click span, so
            // tapping the arrow goes to HintTagClickListener with this view. Up marks the expanded
            // state.
            val hintIcon = if (isExpand) {
                context.getString(StringRes2.ico_chevron_up)
            } else {
                context.getString(StringRes2.ico_chevron_down)
            }
            SpanTextUtils.appendWithSpans(builder, hintIcon, HintTagClickListener(hintIcon, this))
            displayTag.visibility = VISIBLE
            displayTag.text = builder
        }
    }

    /**
     * Hides both the plain info text and the tappable link below the name.
     */
    fun hideCheckoutInfo() {
        checkoutInformation.visibility = GONE
        clickableInfo.visibility = GONE
    }

    /**
     * Binds the whole row. count is stored on the helper first, so callbacks created later in this
     * call report the right position. All view calls go through the view the helper exposes.
     */
    fun bindPayType(count: Int, wrapper: PayTypeItem, setting: CheckoutPaySettingDetail?) {
        val displayHelper = payTypeDisplayHelper
        displayHelper.count = count
        val view = displayHelper.view
        val payType = wrapper.payType

        // only a single matching, still displayed setting is used
        val displayDetail = setting?.shopPayTypeDisplaySettingDetailList
            ?.singleOrNull {
                // The type codes are compared without regard to case, and a null code counts as
                // empty. singleOrNull gives null when no entry matches or when two or more match.
                // Example: two live entries for the same code leave displayDetail null, so there
                // is no default expansion, no tag and no hint.
                payType.statisticsTypeDef.orEmpty().equals(it.payTypeDef, true) &&
                    it.displayEndDateTime.timeLong > DateFormats.getCurrentTimeMillis()
            }

        val payTypeIsSelected = wrapper.selected
        view.setRadioState(payType.displayName.orEmpty(), payTypeIsSelected)
        view.setDisplayContentDescription(payType.statisticsTypeDef.orEmpty())

        // First pass: info shown even while the row is collapsed.
        when (StatisticsTypeDef.from(payType.statisticsTypeDef)) {
            StatisticsTypeDef.CreditCardInstallment -> {
                val formattedPrice = PriceFormatHelper.createPriceFormat(payType.installmentType.eachInstallmentPrice).apply {
                    useMinusPrefix = true
                }.toString()
                // The bank count is passed as text, falling back to "0" when there is no
                // installment data or no bank list.
                val bankListSize = payType.installmentType?.bankList?.size?.toString() ?: "0"
                val isBankListNotEmpty = payType.installmentType?.bankList?.isNotEmpty() ?: false
                view.showInstallmentInfo(formattedPrice, isBankListNotEmpty, bankListSize, wrapper)
            }
            StatisticsTypeDef.LimitedBank,
            StatisticsTypeDef.FreeOfCharge,
            StatisticsTypeDef.PaidiLater,
            StatisticsTypeDef.PaidiAuthorization,
            StatisticsTypeDef.CustomOfflinePayment,
            -> {
                // shown only when the pay type is expanded
            }
            else -> {
                // Takes the brand list of the nested pay type whose code equals this one's, in
                // reverse order. If nothing is found, the info line is hidden instead.
                val creditCardBrandList: List<CreditCardBrand> =
                    payType.payTypeList
                        ?.firstOrNull { it.statisticsTypeDef == payType.statisticsTypeDef }
                        ?.creditCardBrandList
                        ?.reversed()
                        ?: emptyList()

                if (creditCardBrandList.isNotEmpty()) {
                    view.setCreditCardBrandInfo(creditCardBrandList)
                } else {
                    view.hideCheckoutInfo()
                }
            }
        }

        // A selected row is always expanded. Otherwise it expands when it has any credit card or
        // shipping promotion, or when its display setting allows it. Example: defaultExpand true
        // with a displayTextSource naming no PayPromotionType gives null != Maintenance, so the
        // row expands. A source equal to "maintenance" in any case keeps it collapsed, and a
        // missing setting gives false.
        val isExpand = if (payTypeIsSelected) {
            true
        } else {
            val hasPromotion = !payType.ralbeRenPromotionList.isNullOrEmpty() ||
                !payType.payShippingPromotionList.isNullOrEmpty()
            val isDefaultExpand = displayDetail?.let { detail ->
                if (detail.defaultExpand == false) {
                    false
                } else {
                    PayPromotionType.values().firstOrNull {
                        it.name.equals(detail.displayTextSource, ignoreCase = true)
                    } != PayPromotionType.Maintenance
                }
            } ?: false
            hasPromotion || isDefaultExpand
        }

        // Second pass: detail shown only for expanded rows.
        if (isExpand) {
            when (StatisticsTypeDef.from(payType.statisticsTypeDef)) {
                StatisticsTypeDef.LimitedBank -> {
                    view.showBanks(
                        payType.limitedBanks?.isNotEmpty() ?: false,
                        payType.limitedBanks?.size?.toString() ?: "0",
                        wrapper,
                    )
                }
                StatisticsTypeDef.FreeOfCharge -> {
                    // Show zero price here
                    view.showFreePrice()
                }
                StatisticsTypeDef.PaidiLater, StatisticsTypeDef.PaidiAuthorization -> {
                    view.setPayLaterPaymentInfo(payType)
                }
                StatisticsTypeDef.CustomOfflinePayment -> {
                    view.showOfflinePayInfo()
                }
                else -> {
                    // installment info is already shown above
                }
            }

            // A date range is shown only when both the start and the end are present, and it
            // includes the time of day.
            val start = payType.payPromotionStartDateTime
            val end = payType.payPromotionEndDateTime

            if (start != null && end != null) {
                view.setPromotionDate(
                    DateRange(start, end).apply {
                        showTime = true
                    }.toString(),
                )
            } else {
                view.hidePromotionDate()
            }

            // Blank or null wording hides the field rather than showing empty space.
            if (!StringUtils.isNullOrBlank(payType.payPromotionDisplayWording)) {
                view.setPromotionWording(payType.payPromotionDisplayWording.orEmpty())
            } else {
                view.hidePromotionWording()
            }

            // With no saved selection the id is 0. An entry with a null id is wrapped with id 0
            // but is never marked selected, even when the saved selection is also 0.
            val selectedRalbeRenPromotionId = wrapper.selectedValue ?: 0L
            val ralbeRenPromotionList =
                payType.ralbeRenPromotionList?.map {
                    RalbeRenPromotionItemWrapper(
                        it.id ?: 0L,
                        it.title.orEmpty(),
                        it.conditionTitle.orEmpty(),
                        it.id != null && selectedRalbeRenPromotionId == it.id,
                    )
                }.orEmpty()

            if (ralbeRenPromotionList.isNotEmpty()) {
                view.setRalbeRenPromotion(ralbeRenPromotionList)
            } else {
                view.hideCreditCardPromotion()
            }

            // displayText[0] becomes the tag header unless the type is collapsed, and
            // displayText[1] becomes the message. Example: ["A", "B"] gives tag "A" and message
            // "B". A collapsed type gives tag "" and message "B". addPromotionTag adds nothing
            // only when both are empty.
            displayDetail?.let { detail ->
                val shouldDisplayTagText = detail.displayText.size >= 1 &&
                    !detail.isCollapsedDisplayType()

                val tagText = if (shouldDisplayTagText) {
                    detail.displayText[0]
                } else {
                    ""
                }

                val msgText = if (detail.displayText.size >= 2) {
                    detail.displayText[1]
                } else {
                    ""
                }

                view.addPromotionTag(tagText, detail.colorCode, msgText)

                // Only images whose display start time has already passed are kept, and the image
                // list stays untouched when none qualify.
                detail.images?.let { images ->
                    val promotionList = ArrayList<PayPromotionItemWrapper>()
                    for (image in images) {
                        if (image.displayStartDateTime.timeLong <= DateFormats.getCurrentTimeMillis()) {
                            promotionList.add(PayPromotionItemWrapper(image.imagePath.orEmpty(), image.linkUrl))
                        }
                    }
                    if (promotionList.isNotEmpty()) {
                        view.setPromotionImageView(promotionList)
                    }
                }
            }

            // Each shipping promotion appends its own tag row.
            payType.payShippingPromotionList?.forEach {
                view.addShippingPromotionTag(it)
            }

            // Channels appear only on the selected row. This lookup matches the type code exactly,
            // unlike the case-insensitive match used for displayDetail.
            if (payTypeIsSelected && setting != null) {
                setting.shopPayTypeChannelSettingList
                    ?.firstOrNull { it.payTypeDef == payType.statisticsTypeDef }
                    ?.channelList
                    ?.let { channelList -> view.setChannel(channelList) }
            }
        }

        // Collapsed display types show their last displayText entry as a hint tag. This runs
        // whether or not the row expanded, and the arrow points up only when the row is selected.
        displayDetail?.let {
            // show hint function for collapsed display type of promotion message
            if (it.isCollapsedDisplayType()) {
                if (it.displayText.size >= 1) {
                    view.setHintTag(it.displayText.last(), payTypeIsSelected)
                }
            }
        }

        setOnClickListener(DispatchClickListener(1, this, wrapper))

        // Hides the tag area when no tag row was added; this line never makes it visible again.
        if (tagLayout.childCount == 0) {
            tagLayout.visibility = GONE
        }
    }

    /**
     * Hands the wrappers to the list view and then shows it.
     */
    fun setPromotionImageView(promotionList: List<PayPromotionItemWrapper>) {
        payPromotionListLayout.apply {
            setupPromotionImageList(promotionList)
            visibility = VISIBLE
        }
    }

    fun setPromotionWording(wording: String) {
        promotionWording.text = wording
        promotionWording.visibility = VISIBLE
    }

    fun hidePromotionDate() {
        promotionDate.visibility = GONE
    }

    fun setPromotionDate(wording: String) {
        promotionDate.text = wording
        promotionDate.visibility = VISIBLE
    }

    fun hidePromotionWording() {
        promotionWording.visibility = GONE
    }

    /**
     * Same effect as assigning checkListener directly.
     */
    fun setOnCheckRadioClickListener(callback: CheckoutListCallback?) {
        this.checkListener = callback
    }

    /**
     * Uses the pay type code as the name's content description.
     */
    fun setDisplayContentDescription(desc: String) {
        displayName.contentDescription = desc
    }

    /**
     * The row is inflated without a parent, so tagLayout.addView attaches it. When there is no tag
     * text, the header is hidden and the message's start margin is set to zero so the message
     * starts at the edge.
     */
    fun addShippingPromotionTag(payShippingPromotion: PayShippingPromotion) {
        val view = inflater.inflate(LayoutRes2.checkoutanddelivery_radio_tag_layout, null)
        val tagHeader = view.findViewById<TextView>(IdResources.radio_tag_text)
        val tagMessage = view.findViewById<TextView>(IdResources.radio_tag_msg_text)
        // Shipping messages are cut to one line, while promotion messages allow two.
        tagMessage.maxLines = 1

        val color = context.getColor(ColorRes2.cms_color_black)

        payShippingPromotion.tag?.text?.let {
            tagHeader.text = it
            tagHeader.setTextColor(color)
            // The header background is tinted black and given alpha 0x16 out of 255, so it shows
            // only a faint fill behind the black text.
            tagHeader.background.setTint(color)
            tagHeader.background.alpha = 0x16
        } ?: run {
            tagHeader.visibility = GONE
            val params = ViewGroup.MarginLayoutParams(tagMessage.layoutParams)
            params.marginStart = 0
            tagMessage.layoutParams = params
        }

        // Without a title, the message keeps whatever text the tag layout defines.
        payShippingPromotion.title?.text?.let {
            tagMessage.text = it
            tagMessage.setTextColor(color)
        }

        tagLayout.addView(view)
    }

    /**
     * Adds nothing when both the tag and the message are empty.
     */
    fun addPromotionTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        if (promoteTag.isNotEmpty() || promoteMsg.isNotEmpty()) {
            val view = inflater.inflate(LayoutRes2.checkoutanddelivery_radio_tag_layout, null)
            val tagHeader = view.findViewById<TextView>(IdResources.radio_tag_text)
            val tagMessage = view.findViewById<TextView>(IdResources.radio_tag_msg_text)

            if (promoteTag.isNotEmpty()) {
                tagHeader.text = promoteTag
            } else {
                tagHeader.visibility = GONE
                val params = ViewGroup.MarginLayoutParams(tagMessage.layoutParams)
                params.marginStart = 0
                tagMessage.layoutParams = params
            }
            tagMessage.text = promoteMsg
            tagMessage.maxLines = 2

            // The hex check runs before Color.parseColor, which throws on malformed input. A bad
            // color leaves the layout's default colors in place.
            val color = promoteTagBackgroundColor
            if (ThemeColors.isHexColor(color)) {
                val drawable =
                    TintUtils.createTintedDrawable(
                        DrawableRes2.shipping_bg_radio_is_lowest,
                        Color.parseColor(color),
                        Color.parseColor(color),
                    )
                // The tinted drawable replaces the header background, and alpha 0x16 makes it a
                // faint wash while the text keeps the full color.
                tagHeader.background = drawable
                tagHeader.background.alpha = 0x16
                tagHeader.setTextColor(Color.parseColor(color))
                tagMessage.setTextColor(Color.parseColor(color))
            }
            tagLayout.addView(view)
        }
    }

    /**
     * Hides both info texts, shows the brand view, and ties the title's top and bottom to the
     * brand view so the two sit level.
     */
    fun setCreditCardBrandInfo(creditCardBrands: List<CreditCardBrand>) {
        // handle view visibility
        checkoutInformation.visibility = GONE
        clickableInfo.visibility = GONE
        creditCardBrandView.visibility = VISIBLE

        // handle constraint layout
        ConstraintSet().run {
            // clone copies the container's current constraints, and applyTo writes the edited set
            // back. Constraints not touched here stay as they were.
            clone(checkoutContainer)
            connect(
                IdResources.checkout_radio_display_title,
                ConstraintSet.TOP,
                IdResources.checkout_radio_credit_card_brand_view,
                ConstraintSet.TOP,
            )
            connect(
                IdResources.checkout_radio_display_title,
                ConstraintSet.BOTTOM,
                IdResources.checkout_radio_credit_card_brand_view,
                ConstraintSet.BOTTOM,
            )
            applyTo(checkoutContainer)
        }
        creditCardBrandView.setupBrandList(4, creditCardBrands)
    }

    /**
     * Ties the clickable info's top and bottom to the title so the link is centered against the
     * title's height. Both the bank and installment paths call this before showing the link.
     */
    fun constrainClickableInfo() {
        ConstraintSet().run {
            clone(checkoutContainer)
            connect(
                IdResources.checkout_radio_clickable_info,
                ConstraintSet.TOP,
                IdResources.checkout_radio_display_title,
                ConstraintSet.TOP,
            )
            connect(
                IdResources.checkout_radio_clickable_info,
                ConstraintSet.BOTTOM,
                IdResources.checkout_radio_display_title,
                ConstraintSet.BOTTOM,
            )
            applyTo(checkoutContainer)
        }
    }

    /**
     * declaration and description act on their own. A missing one leaves its view in the state
     * earlier calls gave it.
     */
    fun setPayLaterPaymentInfo(displayPayType: DisplayPayType) {
        displayPayType.declaration?.let {
            clickableInfo.visibility = VISIBLE
            clickableInfo.text = resources.getString(StringResourceIds.shoppingcart_payment_declaration_agreement_object)
            clickableInfo.setOnClickListener(PayLaterDeclarationClickListener(this, it))
        }
        displayPayType.description?.let {
            checkoutInformation.text = it
            checkoutInformation.visibility = VISIBLE
        }
    }

    /**
     * The plain info text is always hidden here. The bank link appears only for a non-empty list,
     * and tapping it sends the wrapper to CheckoutItemClickListener.
     */
    fun showBanks(isBankListNotEmpty: Boolean, bankListSize: String, wrapper: PayTypeItem) {
        checkoutInformation.visibility = GONE
        if (isBankListNotEmpty) {
            constrainClickableInfo()
            clickableInfo.text = context.getString(
                StringResourceIds.shoppingcart_checkout_radio_banks,
                bankListSize,
            )
            clickableInfo.visibility = VISIBLE
            clickableInfo.setOnClickListener(CheckoutItemClickListener(this, wrapper))
        } else {
            clickableInfo.visibility = View.GONE
        }
    }

    /**
     * The per-installment price line is always shown. The bank link and its listener are set only
     * when banks exist.
     */
    fun showInstallmentInfo(price: String, isBankListNotEmpty: Boolean, bankListSize: String, wrapper: PayTypeItem) {
        checkoutInformation.text = context.getString(
            StringResourceIds.shoppingcart_every_installment_price,
            price,
        )

        // With an empty bank list, the clickable info is hidden below.
        if (isBankListNotEmpty) {
            constrainClickableInfo()
            clickableInfo.text = context.getString(
                StringResourceIds.shoppingcart_checkout_radio_banks,
                bankListSize,
            )
            clickableInfo.setOnClickListener(
                CheckoutItemClickListener(
                    this,
                    wrapper,
                ),
            )
        }

        checkoutInformation.visibility = VISIBLE
        // Visibility is set after the text and listener, so a hidden link keeps no fresh text.
        clickableInfo.visibility = if (isBankListNotEmpty) VISIBLE else GONE
    }

    /**
     * Shows a fixed description and a tappable title that goes to CarrierFinishClickListener.
     */
    fun showOfflinePayInfo() {
        clickableInfo.visibility = VISIBLE
        clickableInfo.text = context.getString(StringResourceIds.shopping_cart_payment_description_title)
        clickableInfo.setOnClickListener(
            CarrierFinishClickListener(
                this,
                1,
            ),
        )

        checkoutInformation.text = context.getString(StringResourceIds.shopping_cart_custom_offline_pay_description)
        checkoutInformation.visibility = VISIBLE
    }

    /**
     * Show the credit card payment promotion items in the payment list.
     *
     * @param promotionData The data set of the credit card promotion item.
     */
    fun setRalbeRenPromotion(promotionData: List<RalbeRenPromotionItemWrapper>) {
        creditCardPromotionTitle.visibility = VISIBLE
        creditCardPromotionView.visibility = VISIBLE

        // When the user picks a promotion, the hint is dismissed first, then the row's count and
        // the chosen promotion id are reported.
        creditCardPromotionView.setPromotionList(promotionData) { selectedPromotionId: Long ->
            onRalbeRenPromotionHintDismiss?.invoke()
            checkListener?.onCountChanged(payTypeDisplayHelper.count, selectedPromotionId)
        }
        // Runs on every bind that has promotions, so the hint hook may be called again for the
        // same view.
        onRalbeRenPromotionHintShow?.invoke(creditCardPromotionView)
    }

    /**
     * Hide the credit card payment promotion items in the payment list.
     */
    fun hideCreditCardPromotion() {
        creditCardPromotionTitle.visibility = GONE
        creditCardPromotionView.visibility = GONE
    }

    fun setChannel(channelList: List<ChannelSettingDetail>) {
        // The first channel's key is reported at once as the starting choice, and an empty list
        // reports nothing. Each later tap reports the tapped channel's key.
        channelList.firstOrNull()?.channelKey?.let { checkListener?.onMessage(it) }
        payChannelView.setChannels(channelList) {
            checkListener?.onMessage(it.channelKey)
        }
    }

    fun setRadioState(displayName: String, checked: Boolean) {
        // The radio button itself ignores taps; the row's own click listener handles selection,
        // and the button only shows the checked state.
        radioBtn.isClickable = false
        radioBtn.isChecked = checked
        // The row's selected state follows the radio, so selector backgrounds can reflect the
        // choice.
        isSelected = checked

        if (checked) {
            // A checked row shows its name in bold, and an unchecked one shows it as plain text.
            this.displayName.text = BoldText(PlainText(displayName)).build()
        } else {
            this.displayName.text = displayName
        }
    }
}
