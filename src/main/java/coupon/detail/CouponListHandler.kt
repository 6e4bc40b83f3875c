package coupon.detail

import app.location.AccountGate
import com.torlanix.data.model.php.PhpCouponList
import app.coupon4.CouponHelper
import app.image.StringUtils

/**
 * Shows the first coupon of a loaded list and picks the action offered for it.
 */
internal class CouponListHandler(val state: CouponDetailPresenter) : Function1<PhpCouponList, Unit> {
    /**
     * The view is cleared first so state from an earlier load never mixes with this result.
     */
    override fun invoke(list: PhpCouponList) {
        val view = state.view
        view.clear()
        if (list.feed.isNotEmpty()) {
            // use first feed object for display
            val couponItem = list.feed[0]
            // Only the first coupon in the feed is kept as the presenter's item; the rest are
            // ignored.
            state.item = couponItem

            val helper = CouponHelper

            // special coupons show the fee notice
            if (CouponHelper.isSpecialCoupon(couponItem!!)) view.showFeeNotice()
            // coupons of type 0 show the free coupon notice
            if (couponItem.coupon.type_id == 0) view.showFreeCouponNotice()
            // FamilyMart serial number sources get an extra hint
            val origin =
                StringUtils.toLowerCaseLocale(
                    if (couponItem.coupon.serial_number_origin_type == null)
                        ""
                    else
                        couponItem.coupon.serial_number_origin_type
                )
            // Both family origins show the same hint; the match is on the lowercased value.
            if (origin == "familyfamiport") {
                view.showFamilyHint()
            } else if (origin == "familycoupon") view.showFamilyHint()

            view.showCouponHeader(couponItem)
            view.showCouponItem(couponItem)

            // apply display branch logic
            if (CouponHelper.isSpecialCoupon(couponItem) && !couponItem.coupon.user_usage_status) {
                view.showTakeButton(couponItem)
            } else if (AccountGate.hasLoginSession() && couponItem.coupon.user_take_status &&
                couponItem.coupon.user_usage_status
            ) {
                view.showUsedState()
            } else if (AccountGate.hasLoginSession() && couponItem.coupon.user_take_status) {
                view.showTakeButton(couponItem)
            } else if (couponItem.coupon.type_id == 1 && couponItem.coupon.count_limit <= couponItem.coupon.usage_limit) {
                view.showLimitReached()
            } else if (CouponHelper.isAppFirstDownloadKind(couponItem.coupon.kind)) {
                // For app first download coupons, non-members inside the valid period are refused
                // and everyone else gets the use button.
                if (!AccountGate.hasLoginSession() && helper.isInValidPeriod(couponItem)) view.showUnavailable()
                else view.showUseButton()
            } else {
                view.showUnavailable()
            }

            // take the coupon once for a logged-in user if it is not taken yet
            if (AccountGate.hasLoginSession() && state.taking) {
                state.taking = false
                if (!couponItem.coupon.user_take_status) {
                    state.takeCoupon(couponItem)
                }
            }
        } else {
            view.showEmptyState()
        }
    }
}
