/*
 * Loads a brand page's settings into the view model and, for a brand with a display name, fetches
 * its query filters before requesting product data. Calling the instance sets loadState to Empty,
 * then fills the sort order, brand header info, promotions and filter-expanded flag from the
 * setting before the filter fetch runs. Errors from either fetch go to ErrorHandler only when
 * reportErrors is true. The finally block sets loadState to Loading in every outcome.
 */
package productbrand

import brand.BrandImageInfo
import productbrand.category.ui.LoadingStatus
import search.result.CategoryData
import com.torlanix.category.SalePageOrder
import app.rx.ErrorHandler
import search.result.PayAndShippingType

internal class InitBrandPageCoroutine(
    private val viewModel: BrandTelreMexViewModel,
    private val reportErrors: Boolean,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadState.value = LoadingStatus.Empty
            val setting = viewModel.repo.fetchBrandPageSetting(viewModel.brandId)

            // A sort order that is already chosen is kept; a null one takes the setting's default,
            // or SalePageOrder.s when that is null too.
            if (viewModel.sortOrder.value == null) {
                viewModel.sortOrder.value = setting.defaultSort ?: SalePageOrder.s
            }

            viewModel.searchParams.value = BrandImageInfo(
                viewModel.brandId,
                setting.brandDisplayName,
                setting.brandImage,
                setting.brandLogo,
            )

            // Promotions with an empty image URL are dropped.
            viewModel.products.value = setting.promotionList.filter { it.imageUrl.isNotEmpty() }

            // The filter stays collapsed only when there are no tag groups and advanced filtering
            // is off.
            viewModel.filterDataHolder.isExpanded.value =
                if (viewModel.filterDataHolder.filterState.value.productTagGroups.groups.isEmpty() && !setting.isAdvanceFilterEnable) {
                    false
                } else {
                    true
                }

            if (setting.brandDisplayName.isNotEmpty()) {
                // A filter-fetch failure is caught here, so the header and promotions stay set and
                // fetchTelreMexData is skipped.
                runCatching {
                    viewModel.repo.fetchQueryFilters(
                        viewModel.filterDataHolder.filterState.value,
                        viewModel.selectedCategoryId.value,
                    )
                }.onSuccess {
                    val filterInfo = viewModel.filterDataHolder.filterState
                    filterInfo.value = filterInfo.value.copy(
                        selectedTelreMexFilterOption = filterInfo.value.selectedTelreMexFilterOption.copy(
                            payAndShippingType = it.resultState ?: PayAndShippingType(emptyList(), emptyList()),
                        ),
                    )
                    // Null results fall back to empty pay and shipping lists and to empty category
                    // data with count 0.
                    viewModel.categoryData.value = it.searchState ?: CategoryData(emptyList(), 0)
                    viewModel.fetchTelreMexData()
                }.onFailure {
                    if (reportErrors) {
                        ErrorHandler.handleError(it)
                    }
                }
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            viewModel.loadState.value = LoadingStatus.Loading
        }
    }
}
