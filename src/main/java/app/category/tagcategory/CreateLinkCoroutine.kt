/*
 * Requests a short link for the tag category view model, raising its loading flag while the
 * request runs and reporting failures through ErrorHandler only when reportErrors is set.
 */
package app.category.tagcategory

import app.rx.ErrorHandler
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator

class CreateLinkCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
    private val request: DynamicLinkParameters,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingLiveData.postValue(true)
            viewModel.errorMessageLiveData.postValue(
                ShortLinkCreator.createShortLink(request)
            )
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
        } finally {
            // The flag is cleared whether the request succeeds or throws.
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
