/*
 * Takes member collection ids and passes them to the presenter's fetchCouponDetails, returning its
 * result as Any.
 */
package app.coupon.product

internal class MemberCollectionLambda(val viewModel: CouponProductPresenter) : Function1<List<String>, Any> {
    override fun invoke(memberCollectionIds: List<String>): Any {
        return viewModel.fetchCouponDetails(memberCollectionIds)
    }
}
