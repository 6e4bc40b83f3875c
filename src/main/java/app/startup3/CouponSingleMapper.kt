/*
 * Rx mapping step that works by kind. Kind 0 applies the stored function and casts its result to a
 * list. Any other kind turns coupon detail data into a Single, and first loads the outer url for
 * custom-discount coupons when the new coupon center is on.
 */
package app.startup3

import app.coupon.callback.CyteRoOuterUrlSubscriber
import app.coupon5.CouponDetailPresenter
import io.reactivex.functions.Function

class CouponSingleMapper(private val target: Any, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(detail: Any): Any? = when (kind) {
        0 -> (target as (Any?) -> Any?).invoke(detail) as List<*>
        else -> {
            val presenter = target as CouponDetailPresenter
            val detailData = detail as CouponDetailPresenter.CouponDetailData
            // Custom-discount coupons that also have a normal coupon need the outer url loaded first
            if (presenter.config?.isNewCouponCenterEnable == true) {
                val couponDetailDto = detailData.detail
                val statusDto = detailData.status
                if ("custom".equals(couponDetailDto.DiscountTypeDef, ignoreCase = true) && statusDto.HasNormalCoupon) {
                    val dto = io.reactivex.Single.create(CyteRoOuterUrlSubscriber(presenter.couponId))
                    // The url result is passed through MappingFunction, which is built with this
                    // detail data and kind 1.
                    dto.map(MappingFunction(detailData, 1))
                } else {
                    io.reactivex.Single.just(detailData)
                }
            } else {
                io.reactivex.Single.just(detailData)
            }
        }
    }
}
