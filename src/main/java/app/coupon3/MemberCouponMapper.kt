/*
 * Turns a MemberCoupon into the coupon UI's two view models. toCouponItem builds the ticket face
 * through one shared CouponTextFormatter. toCouponDetail builds the ticket stub, with its end date
 * and with action buttons chosen from the start time, the online and offline flags and the
 * verification type. Null fields become empty strings, zero or false, and neither call depends on
 * the other.
 */
package app.coupon3

import android.content.Context
import app.coupon4.CouponStrings
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import coupon.view.CouponButton
import coupon.view.CouponButtonAction
import coupon.view.CouponButtonStyle
import coupon.view.CouponComposeTicketInfo
import coupon.view.CouponComposeTicketStubInfo
import coupon.view.CouponDateTextType
import coupon.view.CouponDateTime
import coupon.view.CouponTextFormatter
import java.math.BigDecimal

class MemberCouponMapper(private val context: Context) {
    private val couponFormatter = CouponTextFormatter(context)

    /**
     * 將會員券轉為 Compose 票券資訊
     */
    fun toCouponItem(coupon: MemberCoupon) = with(coupon) {
        val couponName = couponFormatter.getCouponTypeTitle(
            couponType,
            cyteRoCustomName ?: ""
        )
        val tags = couponFormatter.buildCouponTags(
            isOnline = isOnline,
            isOffline = isOffline,
            catalogList = catalogList.orEmpty()
        )
        val value = couponFormatter.formatDiscountText(
            type = couponType,
            discountType = discountType,
            discountPrice = discountPrice,
            discountDisplay = discountPercent
        )
        // Always empty, so the ticket's member-tier text is never filled.
        val startTime = ""
        val description = displayText.orEmpty()
        // Custom and store coupons show no rule, and gift coupons show only the price threshold.
        // Every other type shows pieces and price together, with null thresholds read as 0.
        val rule = when (couponType) {
            CouponType.CyteRoCustom, CouponType.Store -> ""
            CouponType.Gift -> couponFormatter.formatPriceThreshold(
                priceThreshold = priceThreshold ?: BigDecimal.ZERO
            )
            else -> couponFormatter.formatUnassignedRule(
                piece = pieceThreshold ?: 0,
                priceThreshold = priceThreshold ?: BigDecimal.ZERO
            )
        }
        val imageUrl = imageUrl.orEmpty()
        // A coupon is hot only when its sort value is 100 or less: sort 100 gives true, while 101
        // or null gives false.
        val isShowTopStyle = sort?.let { it <= 100 } ?: false
        CouponComposeTicketInfo(
            typeText = couponName,
            tag = tags,
            discountText = value,
            memberTierText = startTime,
            descriptionText = description,
            ruleText = rule,
            imageUrl = imageUrl,
            isHot = isShowTopStyle
        )
    }

    /**
     * 取得票券詳細資訊
     */
    fun toCouponDetail(coupon: MemberCoupon) = with(coupon) {
        val useButton = CouponButton(
            type = CouponButtonStyle.Secondary,
            text = context.getString(CouponStrings.coupon_center_use_action),
            action = CouponButtonAction.Use
        )
        val getOfflineCouponButton = CouponButton(
            type = CouponButtonStyle.Secondary,
            text = context.getString(CouponStrings.coupon_list_button_show_bar_code),
            action = CouponButtonAction.UseOffline
        )
        val buttons = mutableListOf<CouponButton>().apply {
            // A null start time reads as 0, which is never after now, so such coupons get the
            // normal buttons. Only a future start yields the single disabled not-yet-started
            // button.
            if ((usingStartDateTime?.timeLong ?: 0L) > System.currentTimeMillis()) {
                add(
                    CouponButton(
                        type = CouponButtonStyle.Disable,
                        text = context.getString(CouponStrings.gift_coupon_not_yet_started),
                        action = CouponButtonAction.NoAction
                    )
                )
            } else {
                // A custom coupon that is offline only and has an outer URL gets just the use
                // button; because this case is checked first, it wins over the offline branch that
                // would show the bar code.
                val customCouponIsExternal =
                    couponType == CouponType.CyteRoCustom && isOnline == false && isOffline == true && !offlineUseOuterUrl.isNullOrEmpty()
                when {
                    customCouponIsExternal -> add(useButton)
                    // The flags are nullable Booleans, so only true counts; when neither flag is
                    // true, no case matches and the stub gets no buttons.
                    isOnline == true && isOffline == true -> {
                        // With App verification the use button alone is shown; other verification
                        // types add the bar code button after it.
                        if (verificationType == CouponVerificationType.App) {
                            add(useButton)
                        } else {
                            add(useButton)
                            add(getOfflineCouponButton)
                        }
                    }
                    isOnline == true -> add(useButton)
                    isOffline == true -> {
                        if (verificationType == CouponVerificationType.App) {
                            add(useButton)
                        } else {
                            add(getOfflineCouponButton)
                        }
                    }
                }
            }
        }
        // Missing ids and a missing end time become 0L, and the date is tagged as a use date.
        CouponComposeTicketStubInfo(
            couponId = couponId ?: 0L,
            couponSlaveId = couponSlaveId ?: 0L,
            dateTime = CouponDateTime(
                timeLong = usingEndDateTime?.timeLong ?: 0L,
                textType = CouponDateTextType.Use
            ),
            buttons = buttons,
            doNotCountDown = false
        )
    }
}
