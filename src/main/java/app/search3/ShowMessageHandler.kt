/*
 * Handler for an optional message. A non-null message is posted as a toast, and loading is cleared
 * whether or not a message is present.
 */
package app.search3

class ShowMessageHandler(val viewModel: CouponSelectorViewModel) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        if (message != null) {
            viewModel.toastEvent.postValue(Toast(message))
            viewModel.isLoading.postValue(false)
        } else {
            viewModel.isLoading.postValue(false)
        }
    }
}
