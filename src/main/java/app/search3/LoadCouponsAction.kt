/*
 * Action that sets loading and then binds callbacks on the cart API delegate. Success runs
 * HideLoadingLambda and errors go to ApiErrorLambda. Loading is set before binding, so it is on
 * before either callback can fire.
 */
package app.search3


class LoadCouponsAction(val viewModel: CouponSelectorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.isLoading.postValue(true)
        val onFinished = HideLoadingLambda(viewModel)
        val onError = ApiErrorLambda(viewModel)
        val repository = viewModel.repository
        val successCallback = CartLoadedCallbackAdapter { onFinished() }
        val errorCallback = ErrorCallbackAdapter(onError)
        val shoppingCartApiDelegate = repository.shoppingCartApiDelegate
        shoppingCartApiDelegate.bindCartCallbacks(successCallback, errorCallback)
    }
}
