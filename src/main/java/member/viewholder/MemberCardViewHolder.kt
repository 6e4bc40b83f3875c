/*
 * Fills one member-card list item from a MemberSmallCardData and ignores any other
 * MemberCardContract. bind2 works through the item top to bottom: the avatar area, the small card
 * image with its barcode tap target, the greeting name, then the consumption area. That area has a
 * CRM path, built from tier, card-list and description data, and a non-CRM path, built from trade
 * sums. Display-setting flags are applied last, so they can hide anything shown earlier, and the
 * description link footer comes at the end. Each section sets visibility and listeners in both
 * directions, so binding new data replaces what an earlier bind left behind.
 */
package member.viewholder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.Type

import app.barcode.PhoneNumberMasker
import app.binding2.MemberCardItemBinding
import app.datetime.DateFormats
import app.einvoice.listeners.CarrierBackClickListener
import app.image.ImageLoader
import app.member.data.MemberSmallCardData
import app.membercard.MemberCardContract
import app.memberprofile.BrivaNorPreferences
import app.brivanor.barcode.ActionClickListener
import app.prefs.ShopInfoPrefs
import app.price.PriceFormatHelper
import app.resource.ids.R as CmsR
import app.salepage3.ThemeColorManager
import app.startup3.R
import app.text.SpanTextUtils

import zenmetix.ImageAction
import zenmetix.BrivaNorViewHolder

import java.math.BigDecimal
import java.util.TimeZone

/**
 * View holder that owns the generated binding for one member card item and forwards avatar taps
 * through clickListener.
 */
class MemberCardViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {
    /**
     * Binding created once per holder and reused on every bind2 call.
     */
    val binding: MemberCardItemBinding = MemberCardItemBinding.bind(itemView)
    val context: Context = itemView.context
    /**
     * Set by the owner of the holder. It receives ImageAction.ZOOM_IN_MEMBER_AVATAR on avatar taps
     * and ImageAction.MEMBER_AVATAR_LONG_CLICK on long presses. While it is null, both gestures
     * are consumed and nothing happens.
     */
    var clickListener: ((ImageAction) -> Unit)? = null

    /**
     * Only MemberSmallCardData is handled. Any other contract returns at once and leaves the views
     * exactly as the previous bind set them.
     */
    override fun bind2(data: MemberCardContract) {
        when (data) {
            is MemberSmallCardData -> {

                val memberCardData = data
                val memberDisplaySettingData = data.vipMemberDisplaySettingsData
                // Missing display settings count as "don't show the photo", which sends control to
                // the branch that hides all five avatar views.
                val isShowMemberPhoto = memberDisplaySettingData?.isShowMemberPhoto ?: false
                val vipMemberData = data.vipMemberData

                when (isShowMemberPhoto) {
                    true -> {
                        // The background drawable is tinted with the theme's primary button colour
                        // before it is shown.
                        val drawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_member_photo_edit_bg
                        )
                        // If the resource is not a LayerDrawable, the background is left
                        // untouched. If it is one, the layer with id bg_inner must be a
                        // GradientDrawable or the cast throws. Only that inner shape, not the
                        // whole layer list, becomes the edit background.
                        if (drawable is LayerDrawable) {
                            val shape = drawable.findDrawableByLayerId(R.id.bg_inner) as GradientDrawable
                            shape.setColor(ThemeColorManager.getInstance().primaryButtonBgColor)
                            binding.memberPhotoEditBg.background = shape
                        }
                        binding.let {
                            it.memberPhotoEditBg.visibility = View.VISIBLE
                            it.memberPhotoEditArea.visibility = View.VISIBLE

                            val url = data.avatarUrl
                            when {
                                // Without an avatar URL, the photo view becomes a faded block of
                                // the theme colour, and a text overlay sits on top of it.
                                url.isEmpty() -> {
                                    it.memberPhoto.visibility = View.VISIBLE
                                    it.memberPhoto.setImageDrawable(null)
                                    it.memberPhoto.setBackgroundColor(ThemeColorManager.getInstance().primaryButtonBgColor)
                                    it.memberPhoto.alpha = 0.32f

                                    // When a full name exists, its first character is the overlay,
                                    // so "Alice Lin" shows "A". Otherwise the default overlay view
                                    // is shown instead.
                                    val name = data.vipMemberData?.vipMemberInfo?.fullName ?: ""
                                    if (name.isEmpty()) {
                                        hide(it.memberNameFirst)
                                        it.memberNameDefault.visibility = View.VISIBLE
                                    } else {
                                        it.memberNameFirst.visibility = View.VISIBLE
                                        it.memberNameFirst.text = name.first().toString()
                                        hide(it.memberNameDefault)
                                    }
                                }

                                else -> {
                                    // The view's current size is read at bind time and used only
                                    // by the resized placeholder request below.
                                    val productWidth = it.memberPhoto.width
                                    val productHeight = it.memberPhoto.height

                                    val imageLoader = ImageLoader.getInstance(context)
                                    val defaultResId = R.drawable.default_member_card
                                    val placeholderResId = imageLoader.placeholderResId
                                    if ("" != url) {
                                        // A non-empty URL goes through ImageLoader.createRequest
                                        // with the loader's placeholder and no callback.
                                        imageLoader.createRequest(placeholderResId, url, false)
                                            .into(it.memberPhoto, null)
                                    } else {
                                        // blank url: resized placeholder with the default card as error image
                                        imageLoader.picasso.load(placeholderResId)
                                            .resize(productWidth, productHeight)
                                            .tag(imageLoader.context)
                                            .error(defaultResId)
                                            .into(it.memberPhoto, null)
                                    }

                                    // Alpha is reset to 1 because the empty-URL path dims the same
                                    // view to 0.32, and a rebound view would otherwise keep that
                                    // dimming.
                                    it.memberPhoto.visibility = View.VISIBLE
                                    it.memberPhoto.alpha = 1f

                                    // Both name overlays are hidden so they don't cover a loaded
                                    // photo.
                                    hide(it.memberNameFirst)
                                    hide(it.memberNameDefault)
                                }
                            }
                            // A tap forwards the URL captured in this bind to clickListener as a
                            // zoom action, including an empty URL.
                            it.memberPhotoEditArea.setOnClickListener {
                                val currentActionUrl: String? = url
                                if (currentActionUrl != null) {
                                    clickListener?.invoke(ImageAction.ZOOM_IN_MEMBER_AVATAR(currentActionUrl))
                                }
                            }

                            // 若是有開啟推薦人功能，才可長按圖像
                            if (memberCardData.employeeReferralInfo.needReferralCode) {
                                // Returning true marks the long press as handled, so no tap
                                // follows it.
                                it.memberPhotoEditArea.setOnLongClickListener {
                                    clickListener?.invoke(ImageAction.MEMBER_AVATAR_LONG_CLICK(memberCardData))
                                    true
                                }
                            } else {
                                // Clearing the long-click listener keeps one from an earlier bind
                                // with referrals enabled from staying active.
                                it.memberPhotoEditArea.setOnLongClickListener(null)
                            }
                        }
                    }
                    // With the photo hidden, all five avatar views are removed from layout. No
                    // listeners are reset here, but the views that carry them are gone.
                    false -> {
                        binding.let {
                            hide(it.memberPhoto)
                            hide(it.memberNameFirst)
                            hide(it.memberPhotoEditBg)
                            hide(it.memberNameDefault)
                            hide(it.memberPhotoEditArea)
                        }
                    }
                }

                // logic of setting barcode card
                val isCRM = memberCardData.isCRM

                // The small card and its decoration only appear when display settings exist and
                // ask for the small card. Otherwise both containers are hidden.
                if (memberDisplaySettingData != null && memberDisplaySettingData.isShowSmallMemberCard) {
                    binding.decorateBg.visibility = View.VISIBLE
                    binding.decorateBg.setBackgroundColor(ThemeColorManager.getInstance().mainThemeColor)

                    binding.memberCardLayout.let {
                        it.visibility = View.VISIBLE

                        // CRM members get the card image from cardImageUrl, with the default card
                        // as the error image, no placeholder and no fade. The callback is attached
                        // only to this remote request.
                        if (isCRM) {
                            val imageLoader = ImageLoader.getInstance(context)
                            val defaultResId = R.drawable.default_member_card
                            val callback = DefaultCardImageCallback(this)
                            val tagContext = imageLoader.context
                            val picasso = imageLoader.picasso
                            val cardImageView = binding.memberSmallCard
                            val cardImageUrl = memberCardData.cardImageUrl
                            if (cardImageUrl != null && "" != cardImageUrl) {
                                val requestCreator = picasso.load(cardImageUrl)
                                    .tag(tagContext)
                                    .noPlaceholder()
                                    .error(defaultResId)
                                requestCreator.noFade()
                                requestCreator.into(cardImageView, callback)
                            } else {
                                // With no card URL, the bundled default card is still loaded
                                // through Picasso, with the same tag and no fade, so all CRM loads
                                // share one request path.
                                val requestCreator = picasso.load(defaultResId)
                                requestCreator.noFade()
                                requestCreator.tag(tagContext)
                                requestCreator.into(cardImageView, null)
                            }
                        } else {
                            // Non-CRM members always see the bundled default card, set directly
                            // without Picasso.
                            binding.memberSmallCard.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.default_member_card
                                )
                            )
                        }

                        // A local helper that ties the barcode group's visibility to the card
                        // layout's click handler. When shown, tapping anywhere on the card layout
                        // triggers ActionClickListener. When hidden, the click handler is cleared
                        // so the card does nothing.
                        fun setupVisibility(showBarcode: Boolean) {
                            when (showBarcode) {
                                true -> {
                                    binding.barcodeGroup.visibility = View.VISIBLE
                                    it.setOnClickListener(
                                        ActionClickListener(this, 1)
                                    )
                                }
                                false -> {
                                    it.setOnClickListener(null)
                                    hide(binding.barcodeGroup)
                                    return
                                }
                            }
                        }

                        // Net rule: the barcode shows when (outer member codes are on and a stored
                        // card barcode is non-empty) or isShowBarcode or isShowMemberCardBarcode.
                        // For example, outer codes on, empty stored barcode and both flags off
                        // gives hidden. The stored barcode is read only when outer member codes
                        // are configured.
                        if (ConfigManager.hasOuterMemberCode()) {
                            val storedCardBarcode = BrivaNorPreferences(context).getCardBarcode()
                            if (storedCardBarcode.isNotEmpty()) {
                                setupVisibility(true)
                            } else if (ConfigManager.isShowBarcode() || ConfigManager.isShowMemberCardBarcode()) {
                                setupVisibility(true)
                            } else {
                                setupVisibility(false)
                            }
                        } else if (ConfigManager.isShowBarcode() || ConfigManager.isShowMemberCardBarcode()) {
                            setupVisibility(true)
                        } else {
                            setupVisibility(false)
                        }
                    }
                } else {
                    hide(binding.decorateBg)
                    hide(binding.memberCardLayout)
                }

                // 會員中心存取前端設定檔
                val showTotalTradeSum = memberDisplaySettingData?.IsShowTotalTradesSum ?: false
                // A missing tier flag counts as false, like the total flag on the line above.
                val showTierTradeSum = memberDisplaySettingData?.IsShowTierTradesSum ?: false
                // Kept nullable on purpose: only an explicit false hides the whole consumption
                // area further down, and null leaves it alone.
                val showTradeSumTitleDescription = memberDisplaySettingData?.IsShowTradesSumTitleDescription

                val vipMemberName = vipMemberData?.vipMemberInfo?.fullName

                // A non-empty full name is passed through PhoneNumberMasker, with masking
                // requested only when IsInfoSecurityEnable is true. A null or empty name shows the
                // welcome string instead.
                if (vipMemberName != null && vipMemberName.isNotEmpty()) {
                    binding.memberName.text = PhoneNumberMasker.maskString(
                        vipMemberData?.vipMemberInfo?.fullName,
                        memberDisplaySettingData?.IsInfoSecurityEnable ?: false
                    )
                } else {
                    binding.memberName.text = context.getString(R.string.brivanor_hello_welcom)
                }

                // Missing tier or summary data makes both amounts zero, so the CRM branch then
                // hides the progress bar and formats 0 as the amount.
                val totalTradesSum =
                    data.crmMemberTier?.DailySummary?.achieveAmount ?: BigDecimal.ZERO
                // gapAmount later becomes the progress bar's maximum, while achieveAmount becomes
                // its progress.
                val tierTradesSum = data.crmMemberTier?.DailySummary?.gapAmount ?: BigDecimal.ZERO
                val titleDescription = data.crmMemberTier?.DailySummary?.title

                // The consumption area is made clickable first. Later steps can remove the
                // listener: when the CRM flags show nothing, when non-CRM totals are off, or when
                // the settings hide the detail button.
                binding.accumulativeConsumptionArea.setOnClickListener(
                    CarrierBackClickListener(this, 1)
                )

                if (isCRM) {
                    // The card name can be null, which leaves the title empty.
                    binding.memberLevelTitle.text = data.crmMemberTier?.MemberCardName

                    // setup Content
                    val endDateTime = data.crmMemberTier?.EndDateTime
                    // The end date is formatted in the zone built by appending the tier's offset
                    // to "GMT". Java's TimeZone falls back to GMT for an ID it cannot parse.
                    val dateString = endDateTime?.let {
                        DateFormats.formatDate(
                            it.timeLong,
                            DateFormats.getDateFormat(DateFormats.DEFAULT_FORMAT),
                            TimeZone.getTimeZone("GMT" + it.offset)
                        )
                    }

                    // The level subtitle is the infinity string in two cases: the formatted end
                    // date begins with 9999, or the member sits at the lowest level in the shop's
                    // card list. Otherwise it is the expiry text built from the date.
                    val subtitleText: String? =
                        when (dateString?.startsWith("9999") == true) {
                            true ->
                                context.getString(R.string.member_zone_member_level_infinity)
                            false -> {
                                // A missing level counts as 1. A missing or empty card list gives
                                // Int.MAX_VALUE, which never matches, so the expiry text is used.
                                // With levels [1, 2, 3], level 1 gets the infinity string and
                                // level 2 gets the dated string.
                                val currentMemberLevel = data.crmMemberTier?.MemberCardLevel ?: 1
                                val minMemberLevel =
                                    data.crmShopMemberCardData?.MemberCardList?.minOfOrNull { it.Level }
                                        ?: Int.MAX_VALUE
                                if (currentMemberLevel == minMemberLevel) {
                                    context.getString(R.string.member_zone_member_level_infinity)
                                } else {
                                    // Same formatting as dateString above. A null end date makes
                                    // the whole subtitle null.
                                    val displayDateString =
                                        data.crmMemberTier?.EndDateTime?.let {
                                            DateFormats.formatDate(
                                                it.timeLong,
                                                DateFormats.getDateFormat(DateFormats.DEFAULT_FORMAT),
                                                TimeZone.getTimeZone("GMT" + it.offset)
                                            )
                                        }
                                    // Only a non-null formatted date produces the expiry string. A
                                    // null one makes the subtitle null.
                                    displayDateString?.let {
                                        context.getString(
                                            R.string.member_zone_member_level_expired_date,
                                            it
                                        )
                                    }
                                }
                            }
                        }

                    // A null subtitle leaves memberLevelExpireDate with whatever text it already
                    // had.
                    subtitleText?.let {
                        binding.memberLevelExpireDate.text = it
                    }

                    when {
                        // This arm is taken whenever showTierTradeSum is true, whatever
                        // showTotalTradeSum is. Title and amount are always set, and a bar is
                        // added when there is a positive gap.
                        showTotalTradeSum && showTierTradeSum ||
                            showTierTradeSum && !showTotalTradeSum -> {
                            binding.accumulativeConsumptionTitle.text = titleDescription
                            binding.accumulativeConsumptionAmount.text = formatAmount(totalTradesSum)

                            when {
                                // 分母為0則隱藏進度條
                                tierTradesSum <= BigDecimal.ZERO -> {
                                    hide(binding.accumulativeConsumptionProgress)
                                }
                                else -> {
                                    binding.accumulativeConsumptionProgress.visibility = View.VISIBLE
                                    // BigDecimal.toInt drops the fraction. With achieveAmount 300
                                    // and gapAmount 1200, the bar is a quarter full. A gap of
                                    // 150.7 becomes a maximum of 150.
                                    binding.accumulativeConsumptionProgress.max = tierTradesSum.toInt()
                                    binding.accumulativeConsumptionProgress.progress = totalTradesSum.toInt()
                                    binding.accumulativeConsumptionProgress.progressTintList =
                                        ColorStateList.valueOf(ThemeColorManager.getInstance().primaryButtonBgColor)
                                    // The progress drawable is loaded fresh and its layer at index
                                    // 1 is tinted to match progressTintList. A non-LayerDrawable
                                    // is installed untinted.
                                    binding.accumulativeConsumptionProgress.context.let { it ->
                                        ContextCompat.getDrawable(
                                            it,
                                            R.drawable.bg_member_zone_accumulative_consumption_process_progressbar
                                        )?.let { progressDrawable ->
                                            when (progressDrawable) {
                                                is LayerDrawable -> {
                                                    progressDrawable.getDrawable(1).setTint(
                                                        ThemeColorManager.getInstance().primaryButtonBgColor
                                                    )
                                                }
                                            }
                                            binding.accumulativeConsumptionProgress.progressDrawable = progressDrawable
                                        }
                                    }
                                }
                            }
                        }
                        // Total only: the amount is shown without a bar, because there is no tier
                        // gap to measure against.
                        showTotalTradeSum -> {
                            binding.accumulativeConsumptionTitle.text = titleDescription
                            binding.accumulativeConsumptionAmount.text = formatAmount(totalTradesSum)
                            hide(binding.accumulativeConsumptionProgress)
                        }
                        else -> {
                            // Neither flag: the whole area is hidden and its click removed, which
                            // undoes the listener set earlier in this bind.
                            hide(binding.accumulativeConsumptionProgress)
                            // hide entire content area and disable click event
                            hide(binding.accumulativeConsumptionArea)
                            binding.accumulativeConsumptionArea.setOnClickListener(null)
                        }
                    }

                    // setup Banner
                    val checkApi1 =
                        (data.crmMemberTier != null) && (data.crmShopMemberCardData?.MemberCardList != null)
                    // The banner needs tier data, a shop card list and at least one description.
                    // Missing any of these hides the description layout in the else branch.
                    val checkApi2 =
                        !(data.crmMemberTier?.DailySummary?.descriptionList.isNullOrEmpty())
                    if (checkApi1 && checkApi2) {
                        val descriptionType =
                            data.crmMemberTier
                                ?.DailySummary?.descriptionList?.find {
                                    // The first description whose descriptionType is exactly
                                    // "Html" wins. When one exists, it is rendered in the WebView
                                    // and the text views are not updated.
                                    it.descriptionType == "Html"
                                }

                        // The HTML is loaded with a null base URL and history URL, as UTF-8
                        // text/html.
                        if (descriptionType != null) {
                            binding.accumulativeConsumptionDescriptionWebview.visibility = View.VISIBLE
                            binding.accumulativeConsumptionDescriptionWebview.loadDataWithBaseURL(
                                null,
                                descriptionType.description,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        } else {
                            binding.let {
                                // Only two text views exist, so at most two descriptions are
                                // shown.
                                val targetTextViews = listOf(
                                    it.accumulativeConsumptionDescription,
                                    it.accumulativeConsumptionDescription1
                                )
                                val descriptions =
                                    data.crmMemberTier?.DailySummary?.descriptionList

                                // Upgrade descriptions are preferred. Renew descriptions are used
                                // only when there is no Upgrade entry at all.
                                var targetDescriptions = descriptions?.filter {
                                    Type.valueOf(it.type) == Type.Upgrade
                                }

                                if (targetDescriptions.isNullOrEmpty()) {
                                    targetDescriptions = descriptions?.filter {
                                        Type.valueOf(it.type) == Type.Renew
                                    }
                                }

                                // Descriptions are matched to text views by position, and
                                // getOrNull skips any beyond the second. With three Upgrade
                                // entries, only the first two appear.
                                targetDescriptions?.forEachIndexed { index, description ->
                                    targetTextViews.getOrNull(index)?.apply {
                                        visibility = View.VISIBLE
                                        // "{ParamValue}" is matched ignoring case here and in the
                                        // replace below. The placeholder becomes
                                        // "%s" and is filled with the formatted paramValue in the
                                        // money color.
                                        text = when (description.description.contains("{ParamValue}", true)) {
                                            true -> {
                                                val target =
                                                    description.description.replace(
                                                        "{ParamValue}",
                                                        "%s",
                                                        true
                                                    )
                                                // paramValue is formatted the same way as the other
                                                // amounts, for example 500 becomes
                                                // formatAmount(500).
                                                val addition = formatAmount(description.paramValue)
                                                val builder = SpannableStringBuilder()
                                                // Only the inserted amount carries the colour span,
                                                // not the surrounding description text.
                                                SpanTextUtils.appendWithSpan(
                                                    builder,
                                                    addition,
                                                    ForegroundColorSpan(
                                                        ThemeColorManager.getInstance().getMoneyColor(
                                                            this@MemberCardViewHolder.context.getColor(
                                                                CmsR.color.cms_color_regularRed
                                                            )
                                                        )
                                                    )
                                                )
                                                SpanTextUtils.formatSpanned(target, builder)
                                            }
                                            false -> description.description
                                        }
                                    }
                                }

                                // The success icon and its divider appear if any chosen
                                // description is achieved. With no chosen descriptions, both are
                                // hidden.
                                val anyAchievedTarget =
                                    when {
                                        !targetDescriptions.isNullOrEmpty() -> targetDescriptions.any { it.isAchieved }
                                        else -> false
                                    }

                                val dividerView = it.accumulativeConsumptionDescriptionLayoutStartPaddingView
                                when (anyAchievedTarget) {
                                    true -> {
                                        binding.renewSuccessfullyIcon.visibility = View.VISIBLE
                                        dividerView.visibility = View.VISIBLE
                                    }
                                    false -> {
                                        hide(binding.renewSuccessfullyIcon)
                                        hide(dividerView)
                                    }
                                }
                            }
                        }
                    } else {
                        hide(binding.accumulativeConsumptionDescriptionLayout)
                    }
                } else {
                    // The non-CRM title fills membercard_card_name_non_crm with a value from
                    // ShopInfoPrefs, using an empty string when the key is absent.
                    binding.memberLevelTitle.text =
                        context.getString(
                            R.string.membercard_card_name_non_crm,
                            ShopInfoPrefs(context).prefs.getString("com.torlanix.shopinfo.key", "")
                        )
                    // Non-CRM members have no tier, so the expiry line, progress bar, descriptions
                    // and success icon are all hidden.
                    hide(binding.memberLevelExpireDate)

                    // progress
                    hide(binding.accumulativeConsumptionProgress)

                    // non-CRM no such data
                    hide(binding.accumulativeConsumptionDescriptionLayout)
                    hide(binding.renewSuccessfullyIcon)

                    // total price
                    when (showTotalTradeSum) {
                        true -> {
                            // locationTradesSum+mobileTradesSum
                            val trades = data.tradesInfo
                            // The amount is locationTradesSum plus mobileTradesSum, with a null
                            // mobile sum counted as zero. For example, 120 + 30 gives 150, and 120
                            // + null gives 120. A null locationTradesSum, or null tradesInfo,
                            // gives zero.
                            val consumptionAmount =
                                trades?.locationTradesSum?.add(
                                    trades.mobileTradesSum ?: BigDecimal.ZERO
                                ) ?: BigDecimal.ZERO

                            // The config switch only changes the title text between all-time and
                            // yearly. The amount is the same sum either way.
                            val uclSetting = ConfigManager.isYearlyAccumulativeConsumption
                            binding.accumulativeConsumptionTitle.text = when (uclSetting) {
                                false -> context.getString(R.string.member_zone_accumulative_consumption)
                                true -> context.getString(R.string.member_card_yearly_accumulative_consumption)
                            }
                            binding.accumulativeConsumptionAmount.text = formatAmount(consumptionAmount)
                        }
                        // Turning off the total hides the area and removes the tap handler set
                        // earlier in this bind.
                        false -> {
                            // disable click simple info area
                            hide(binding.accumulativeConsumptionArea)
                            binding.accumulativeConsumptionArea.setOnClickListener(null)
                        }
                    }
                }

                /* Update member small card according to the newest DisplaySetting */

                memberDisplaySettingData?.let {
                    // These hide-only overrides run after both CRM and non-CRM setup, so they win
                    // over any visibility set above. They never show a view again.
                    if (it.isHiddenTradesSumTitle) {
                        hide(binding.accumulativeConsumptionTitle)
                    }
                    if (it.isHiddenTradesSumAmount) {
                        hide(binding.accumulativeConsumptionAmount)
                    }
                    if (it.isHiddenTradesSumDetailButton) {
                        hide(binding.accumulativeConsumptionAmountArrow)
                        // Hiding the detail arrow also removes the area's tap handler, so the area
                        // stays visible but no longer responds to taps.
                        binding.accumulativeConsumptionArea.setOnClickListener(null)
                    }
                    if (it.isHiddenTradesSumProgressBar) {
                        hide(binding.accumulativeConsumptionProgress)
                    }
                    // Hiding descriptions covers the WebView, both text layouts, the icon and the
                    // divider, whichever path filled them.
                    if (it.isHiddenTradesSumDescription) {
                        hide(binding.renewSuccessfullyIcon)
                        hide(binding.accumulativeConsumptionDescriptionLayoutStartPaddingView)
                        hide(binding.accumulativeConsumptionDescriptionWebview)
                        hide(binding.accumulativeConsumptionDescriptionLayout)
                    }
                    if (it.isHiddenVipMemberLevelEndDateTime) {
                        hide(binding.memberLevelExpireDate)
                    }
                }

                // An explicit false hides both the consumption area and the progress area. A null
                // setting leaves them as set above.
                if (showTradeSumTitleDescription == false) {
                    hide(binding.accumulativeConsumptionArea)
                    hide(binding.accumulativeConsumptionProgressArea)
                }

                // member card description link
                val descriptionArea = binding.memberCardDescriptionArea
                val displayLinkData = memberCardData.sasaCrmModeLinkData

                // The footer appears only when link data exists and the item is in that CRM mode.
                // The Elvis hide runs only when the link data is null, because both branches of
                // the if return Unit.
                displayLinkData?.let {
                    if (memberCardData.isSasaCrmMode) {
                        descriptionArea.visibility = View.VISIBLE
                        val footerText = it.displayText
                        binding.memberCardDescriptionButton.text = footerText
                        // Tapping the footer button opens the link through LinkClickListener,
                        // built with that button and the link data.
                        binding.memberCardDescriptionButton.setOnClickListener(
                            LinkClickListener(0, binding.memberCardDescriptionButton, it)
                        )
                    } else {
                        hide(descriptionArea)
                    }
                } ?: hide(descriptionArea)
            }
            else -> return
        }
    }

    companion object {
        /**
         * GONE removes the view from layout entirely, unlike INVISIBLE, so hidden sections take no
         * space in the card.
         */
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        /**
         * Formats an amount with PriceFormatHelper's no-rate format and turns on useMinusPrefix
         * before converting it to text. Every amount in the card goes through here.
         */
        fun formatAmount(amount: BigDecimal): String {
            return PriceFormatHelper.createPriceFormatWithoutRate(amount)
                .apply {
                    useMinusPrefix = true
                }.toString()
        }
    }
}
