/*
 * Loads the next page of products for the view model's tags and appends it to the product list
 * already shown. One chain fetches the page, advances nextPage, converts and caches the products,
 * wraps them as NormalProduct items and posts an InitItems page. isRefreshing is set for the whole
 * load.
 */
package app.category.tagcategory

import app.rx.ErrorHandler
import app.recommend.NormalProduct

class LoadRangeCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.isRefreshing = true
            // nextPage falls back to 0 when the response has no paging.next, and also when any
            // step of the safe-call chain is null.
            viewModel.tagCategoryRepo
                .fetchTagCategory(
                    tags = viewModel.tags,
                    orderType = viewModel.getCategory().orderType.orEmpty(),
                    pageIndex = viewModel.nextPage,
                    pageSize = 20,
                )
                ?.smartTag
                ?.page
                ?.productInfo
                .also { productInfo ->
                    viewModel.nextPage = productInfo?.paging?.next ?: 0
                }
                .let { productInfo ->
                    viewModel.toProductModels(productInfo)
                }
                .also { products -> viewModel.cacheProducts(products) }
                .let { products ->
                    (viewModel.productListLiveData.value?.toMutableList()
                        ?: mutableListOf())
                        .also {
                            // toMutableList copies the current list, so earlier pages stay in
                            // front and the new page is added after them.
                            it.addAll(products.map { product -> NormalProduct(product) })
                        }
                }
                .let { viewModels ->
                    InitItems(viewModels, null)
                }
                .also {
                    viewModel.tagCategoryPageLiveData.postValue(it)
                }
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
            viewModel.errorLiveData.postValue(true)
        } finally {
            viewModel.isRefreshing = false
        }
    }
}
