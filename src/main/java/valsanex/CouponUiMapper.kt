/*
 * Turns a Coupon into the two UI models of a coupon ticket. mapCoupon builds the ticket body:
 * title, tags, discount text, member hint, rule line, image and highlight flag. buildActionList
 * builds the stub, which holds at most one action button and an end-date hint. Both methods read
 * strings from the given Context. mapCoupon hands type titles, tags, discounts and thresholds to a
 * CouponTextFormatter built from that same Context. Neither method changes shared state, so they
 * can be called in any order.
 */
package valsanex

import android.content.Context
import app.coupon4.CouponStrings
import app.promotion.StringRes2
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponType
import coupon.view.CouponButton
import coupon.view.CouponButtonAction
import coupon.view.CouponButtonStyle
import coupon.view.CouponComposeTicketInfo
import coupon.view.CouponComposeTicketStubInfo
import coupon.view.CouponDateTextType
import coupon.view.CouponDateTime
import coupon.view.CouponTextFormatter
import java.math.BigDecimal

/**
 * Maps coupon business data into UI strings (labels, tags, buttons, rule text).
 */
class CouponUiMapper(private val context: Context) {

    private val formatter: CouponTextFormatter = CouponTextFormatter(context)

    /**
     * Provides the coupon label that covers type name, display of type name is decided.
     * @param coupon [Coupon]
     *
     * @return [CouponComposeTicketInfo]
     */
    fun mapCoupon(coupon: Coupon): CouponComposeTicketInfo {
        // CouponType name
        val couponTitle = if (coupon.actType == CouponActType.FirstDownload) {
            // The first-download act type replaces the type title whatever the couponType is.
            context.getString(CouponStrings.coupon_first_download_type)
        } else {
            formatter.getCouponTypeTitle(coupon.couponType, coupon.cyteRoCustomName.orEmpty())
        }

        val couponTags = formatter.buildCouponTags(
            coupon.isOnline,
            coupon.isOffline,
            coupon.catalogList.orEmpty(),
        )

        val discountName = formatter.formatDiscountText(
            coupon.couponType,
            coupon.discountType,
            coupon.discountPrice,
            coupon.discountPercent,
        )

        val memberTiers = coupon.memberTierList.orEmpty()
        val memberCollectionIds = coupon.memberCollectionIdList.orEmpty()
        // When there are no collection ids, exactly one tier fills the threshold hint with that
        // tier's name. Two or more tiers use a generic text, and no tiers give an empty string.
        val memberTierDisplayText = when {
            // If MemberCollectionIdList not null and not empty,
            // use memberCollectionDisplayName.
            // If MemberCollectionIdList is empty,
            // use memberTierList to decide text.
            memberCollectionIds.isNotEmpty() ->
                coupon.memberCollectionDisplayName.orEmpty()

            memberTiers.size == 1 ->
                context.getString(
                    CouponStrings.coupon_center_member_tier_threshold_hint,
                    memberTiers[0].name,
                )

            memberTiers.size > 1 ->
                context.getString(CouponStrings.certain_member_coupon)

            else -> ""
        }
        val displayText = coupon.displayText.orEmpty()

        // CyteRoCustom and Store show the total count only when it is positive: a null or 0
        // quantity gives an empty string, and 50 gives the count text with "50". Gift shows only
        // the price threshold. Other types combine piece and price thresholds, with nulls treated
        // as zero.
        val ruleRatio = when (coupon.couponType) {
            CouponType.CyteRoCustom, CouponType.Store -> {
                val totalQty = coupon.totalQty ?: 0
                if (totalQty > 0) {
                    context.getString(StringRes2.coupon_total_count, totalQty.toString())
                } else {
                    ""
                }
            }

            CouponType.Gift -> formatter.formatPriceThreshold(
                coupon.priceThreshold ?: BigDecimal.ZERO,
            )

            else -> formatter.formatUnassignedRule(
                coupon.pieceThreshold ?: 0,
                coupon.priceThreshold ?: BigDecimal.ZERO,
            )
        }

        val ruleImage = coupon.imageUrl.orEmpty()
        // Coupons without a sort value are never highlighted.
        val isHighlighted = coupon.sort?.let { it <= 100 } ?: false

        // The values are passed by position, so their order must follow the
        // CouponComposeTicketInfo constructor. isHighlighted holds for sort values up to and
        // including 100: a sort of 100 highlights and 101 does not.
        return CouponComposeTicketInfo(
            couponTitle,
            couponTags,
            discountName,
            memberTierDisplayText,
            displayText,
            ruleRatio,
            ruleImage,
            isHighlighted,
        )
    }

    /**
     * Provides the action buttons of the coupon stub, depending on the stock, the start time
     * and the member qualification of the coupon.
     * @param coupon Coupon
     *
     * @return [CouponComposeTicketStubInfo]
     */
    fun buildActionList(
        coupon: Coupon,
        hasStock: Boolean,
        isMemberQualified: Boolean,
        isMemberCollectionQualified: Boolean,
    ): CouponComposeTicketStubInfo {
        // The branches are checked in order: stock first, then start time, then qualification. At
        // most one button is ever added.
        val buttonList = mutableListOf<CouponButton>()
        // A missing start time counts as 0, so such a coupon is never treated as not yet started.
        if (!hasStock) {
            val button = CouponButton(
                CouponButtonStyle.Disable,
                context.getString(CouponStrings.coupon_list_item_status_out_of_stock),
                CouponButtonAction.NoAction,
            )

            buttonList.add(button)
        } else if (coupon.startDateTime?.timeLong ?: 0L > System.currentTimeMillis()) {
            // Not yet started.
            val button = CouponButton(
                CouponButtonStyle.Disable,
                context.getString(CouponStrings.gift_coupon_not_yet_started),
                CouponButtonAction.NoAction,
            )

            buttonList.add(button)
        } else if (isMemberQualified && isMemberCollectionQualified) {
            // A qualified Store coupon leaves the list empty, so no button is shown; nothing has
            // been added by this point.
            if (coupon.couponType == CouponType.Store) {
                // Store coupon
                // Hide button
                buttonList.clear()
            } else {
                // Take button when coupon can be taken
                val button = CouponButton(
                    CouponButtonStyle.Primary,
                    context.getString(CouponStrings.coupon_list_item_take),
                    CouponButtonAction.Take,
                )

                buttonList.add(button)
            }
        } else {
            // This branch is reached when either qualification flag is false.
            val button = CouponButton(
                CouponButtonStyle.Disable,
                context.getString(CouponStrings.coupon_list_item_status_invalidate),
                CouponButtonAction.NoAction,
            )

            buttonList.add(button)
        }

        // A missing end time becomes 0L in the hint.
        val couponHint = CouponDateTime(
            coupon.endDateTime?.timeLong ?: 0L,
            CouponDateTextType.Take,
        )

        // A null couponId becomes 0L, and the second id is always 0L. The last flag is true
        // exactly when there is no stock.
        return CouponComposeTicketStubInfo(
            coupon.couponId ?: 0L,
            0L,
            couponHint,
            buttonList,
            !hasStock,
        )
    }
}
