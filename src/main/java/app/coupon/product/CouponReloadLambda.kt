/*
 * Ignores its Int argument and reloads the product list with default paging.
 */
package app.coupon.product

internal class CouponReloadLambda(val viewModel: CouponProductPresenter) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        viewModel.loadWithDefaults()
    }
}
