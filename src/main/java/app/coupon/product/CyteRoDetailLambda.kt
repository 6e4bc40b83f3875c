package app.coupon.product

import com.torlanix.data.model.cytero.CyteRoDetail
import app.shophome.CouponUtils as DiscountTypes
import io.reactivex.Single

internal class CyteRoDetailLambda(val viewModel: CouponProductPresenter, val memberCollectionIds: List<String>) : Function1<CyteRoDetail, Single<CouponProductPresenter.CouponDetailBundle>> {
    override fun invoke(detail: CyteRoDetail): Single<CouponProductPresenter.CouponDetailBundle> {
        // An unknown discount type definition falls back to CYTERO, so the status request always
        // gets a type.
        val couponDiscountType = DiscountTypes.getDiscountType(detail.discountTypeDef.orEmpty())
            ?: com.torlanix.base.config.LegacyCouponType.CYTERO
        // The status request is zipped with the already loaded detail, so the bundle is only
        // emitted once the status call succeeds.
        return viewModel.couponRepository.getMemberCouponStatus(viewModel.couponId, viewModel.memberId, couponDiscountType).zipWith(Single.just(detail), ZipBiFunction(CyteRoZipLambda(memberCollectionIds)))
    }
}
