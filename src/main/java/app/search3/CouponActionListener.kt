/*
 * Routes taps from the coupon selector list either to selection changes in the view model or to
 * navigation. Each selection change reads the current couponList value, maps it into a new list of
 * copied items and posts that list, so observers get a fresh list. Items match on the pair of
 * couponId and slaveId, not on couponId alone. Only clearing the promo code goes through the
 * repository.
 */
package app.search3

import app.coupon.tag.CouponListItem
import app.route.login.AppRoutes
import app.shoppingcart.couponselector.CouponSelectorAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import promotion2.PromotionType

/**
 * Bridges [CouponSelectorAdapter.CouponSelectorListener] callbacks to the
 * [CouponSelectorViewModel] and to the coupon pages.
 *
 * - [onCouponSelected] / [onPromoSelected] — toggle the tapped e-coupon / shipping coupon
 *   in [CouponSelectorViewModel.couponList] and unselect the other items of that type.
 * - [onPromoDeselected] — toggle the tapped gift coupon, leaving the others as they are.
 * - [onCouponDeselected] / [onPromoApplied] — open the e-coupon product page.
 * - [onCouponApplied] — open the gift coupon detail page.
 * - [onClearSelection] — clear the promo code through the repository.
 */
class CouponActionListener(
    private val fragment: CouponSelectorFragment,
) : CouponSelectorAdapter.CouponSelectorListener {

    /**
     * Single-choice toggle among CyteRo items. With A selected and B not, tapping B gives A false
     * and B true; tapping B again leaves both false.
     */
    override fun onCouponSelected(couponId: Long, slaveId: Long) {
        val viewModel = fragment.viewModel
        // If couponList has no value yet, map yields null and null is posted; the value changes
        // only once the post is delivered on the main thread.
        viewModel.couponList.postValue(
            viewModel.couponList.value?.map {
                when (it) {
                    is CouponListItem.CyteRo -> {
                        if (it.couponId == couponId && it.slaveId == slaveId) {
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            it.copy(isSelected = false)
                        }
                    }
                    else -> it
                }
            },
        )
    }

    /**
     * Leaves couponList untouched; uses the same route and from value as onPromoApplied.
     */
    override fun onCouponDeselected(couponId: Long, slaveId: Long) {
        AppRoutes.couponProductRoute(
            couponId = couponId,
            slaveId = slaveId,
            from = "arg_from_shopping_cart_cytero",
        ).navigate(fragment._context, null)
    }

    override fun onCouponApplied(couponId: Long, slaveId: Long, promotionType: PromotionType?) {
        // Point-exchange promotions get their own from value; any other type, null included, falls
        // back to the plain gift coupon value.
        val fromWhere = if (promotionType == PromotionType.POINT_EXCHANGE) {
            "arg_from_shopping_cart_gift_coupon_point_exchange"
        } else {
            "arg_from_shopping_cart_gift_coupon"
        }
        AppRoutes.couponDetailRoute(
            couponId = couponId,
            slaveId = slaveId,
            from = fromWhere,
        ).navigate(fragment._context, null)
    }

    override fun onClearSelection() {
        val viewModel = fragment.viewModel
        // Set before the request so progress shows while the call is pending; nothing in this
        // method clears it again.
        viewModel.isLoading.postValue(true)

        val successAction = RemoveReferralCodeHandler(viewModel)
        val failedAction = ShowMessageHandler(viewModel)
        val repository = viewModel.repository

        repository.clearPromoCode(
            onFinished = successAction,
            onError = failedAction,
        )
    }

    /**
     * Same single-choice toggle as onCouponSelected, applied to ShippingCoupon items; other item
     * types pass through unchanged, so an e-coupon and a shipping coupon can be selected together.
     */
    override fun onPromoSelected(couponId: Long, slaveId: Long) {
        val viewModel = fragment.viewModel
        viewModel.couponList.postValue(
            viewModel.couponList.value?.map {
                when (it) {
                    is CouponListItem.ShippingCoupon -> {
                        if (it.couponId == couponId && it.slaveId == slaveId) {
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            it.copy(isSelected = false)
                        }
                    }
                    else -> it
                }
            },
        )
    }

    /**
     * Multi-choice toggle: only the matching gift coupon flips. With A and B selected, tapping A
     * leaves only B selected.
     */
    override fun onPromoDeselected(couponId: Long, slaveId: Long) {
        val viewModel = fragment.viewModel
        viewModel.couponList.postValue(
            viewModel.couponList.value?.map {
                when (it) {
                    is CouponListItem.GiftCoupon -> {
                        if (it.couponId == couponId && it.slaveId == slaveId) {
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            // Returning the same item keeps the other gift selections, unlike the
                            // reset to false in the single-choice toggles.
                            it
                        }
                    }
                    else -> it
                }
            },
        )
    }

    override fun onPromoApplied(couponId: Long, slaveId: Long) {
        AppRoutes.couponProductRoute(
            couponId = couponId,
            slaveId = slaveId,
            from = "arg_from_shopping_cart_cytero",
        ).navigate(fragment._context, null)
    }
}
