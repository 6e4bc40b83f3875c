/*
 * Starts a fresh coupon selector fetch, then clears the loading flag.
 */
package app.search3

class DismissLoadingLambda(
    private val viewModel: CouponSelectorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchCouponSelectorData()
        viewModel.isLoading.postValue(false)
    }
}
