package app.search3

/**
 * Re-fetches the coupon selector data and clears the loading flag, in that order.
 */
class HideLoadingLambda(
    private val viewModel: CouponSelectorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchCouponSelectorData()
        viewModel.isLoading.postValue(false)
    }
}
