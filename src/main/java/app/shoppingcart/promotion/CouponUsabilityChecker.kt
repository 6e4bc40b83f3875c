/*
 * Maps coupon detail flags to a usability status, with one enum for each of three coupon kinds:
 * discount, gift and shipping. Each function tests its conditions in a fixed order and returns the
 * first one that fails, so a coupon with several problems reports only the earliest. Usable comes
 * back only when no check fires.
 */
package app.shoppingcart.promotion

import com.torlanix.data.model.cytero.CyteRoCouponDetail
import com.torlanix.data.model.cytero.GiftCyteRoDetail
import com.torlanix.data.model.cytero.ShippingCouponDetail

//  判斷可用狀態
internal object CouponUsabilityChecker {

    /**
     * With a promo code applied, a coupon whose cart items are out of range reports PromoCodeFirst
     * instead of NotMeetRange. The min-price check runs only once the range is met.
     */
    fun getCyteRoUsability(isApplyPromoCode: Boolean, coupon: CyteRoCouponDetail): CyteRoUsability {
        return if (isApplyPromoCode && !coupon.IsShoppingCartItemsMeetRange) {
            CyteRoUsability.PromoCodeFirst
        } else if (!coupon.IsShoppingCartItemsMeetRange) {
            CyteRoUsability.NotMeetRange
        } else if (coupon.HasCyteRoUsingMinPrice && !coupon.IsAchieveUsingMinPrice) {
            CyteRoUsability.NotAchieveMinPrice
        } else {
            CyteRoUsability.Usable
        }
    }

    fun getGiftCyteRoUsability(coupon: GiftCyteRoDetail): GiftCouponUsability {
        // A null flag counts as passing. For example, when hasStock and hasCyteRoUsingMinPrice are
        // both null, the result is Usable.
        return if (coupon.hasStock == false) {
            GiftCouponUsability.NoStock
        } else if (coupon.hasCyteRoUsingMinPrice == true && coupon.isAchieveUsingMinPrice == false) {
            GiftCouponUsability.NotAchieveMinPrice
        } else {
            GiftCouponUsability.Usable
        }
    }

    /**
     * The order of checks is profile mismatch, then range, then min price, then piece threshold.
     * For example, a coupon that fails both the price and piece checks reports NotAchieveMinPrice.
     */
    fun getShippingCouponUsability(shippingCoupon: ShippingCouponDetail): ShippingCouponUsability {
        return if (shippingCoupon.isMatchShoppingCartShopShippingProfile == false) {
            ShippingCouponUsability.NotMatchShippingProfile
        } else if (shippingCoupon.isShoppingCartItemsMeetRange == false) {
            ShippingCouponUsability.NotMeetRange
        } else if (shippingCoupon.hasCyteRoUsingMinPrice == true && shippingCoupon.isAchieveUsingMinPrice == false) {
            ShippingCouponUsability.NotAchieveMinPrice
        } else if (shippingCoupon.isAchievePieceThreshold == false) {
            ShippingCouponUsability.NotAchieveMinPiece
        } else {
            ShippingCouponUsability.Usable
        }
    }

    enum class CyteRoUsability {
        Usable,
        PromoCodeFirst,
        /**
         * getCyteRoUsability never returns PromotionFirst.
         */
        PromotionFirst,
        NotMeetRange,
        NotAchieveMinPrice
    }

    enum class GiftCouponUsability {
        Usable,
        NoStock,
        NotAchieveMinPrice
    }

    enum class ShippingCouponUsability {
        Usable,
        NotMatchShippingProfile,
        NotMeetRange,
        NotAchieveMinPrice,
        NotAchieveMinPiece
    }
}
