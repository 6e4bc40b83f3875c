/*
 * Posts a new CloseEvent on the view model's successEvent.
 */
package app.search3

class PostCloseEventLambda(
    private val viewModel: CouponSelectorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.successEvent.postValue(CloseEvent())
    }
}
