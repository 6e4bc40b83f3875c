package productbrand

import brand.BrandImageInfo
import brandstate.PageState
import com.torlanix.category.SalePageOrder
import app.rx.ErrorHandler
import search.result.PayAndShippingType

/**
 * Loads the brand page setting, fills brand info, promotions and filter flags, then fetches query
 * filters and the first sale page list; failures are reported only when reportErrors is set.
 */
internal class InitBrandPageCoroutine(
    private val viewModel: BrandSalePageViewModel,
    private val reportErrors: Boolean,
) {
    suspend operator fun invoke() {
        try {
            viewModel.pageState.value = PageState.Empty
            val setting = viewModel.repo.fetchBrandPageSetting(viewModel.brandId)

            // A sort order already chosen is kept; only an unset one takes the setting's default,
            // or SALES when that is null too.
            if (viewModel.sortOrder.value == null) {
                viewModel.sortOrder.value = setting.defaultSort ?: SalePageOrder.SALES
            }

            viewModel.brandImageInfo.value = BrandImageInfo(
                viewModel.brandId,
                setting.brandDisplayName,
                setting.brandImage,
                setting.brandLogo,
            )

            // Promotions with an empty image URL are dropped.
            viewModel.promotionList.value = setting.promotionList.filter { it.imageUrl.isNotEmpty() }

            // Advanced filter stays on when product tag groups exist, even if the setting disables
            // it.
            viewModel.filterStateHolder.isAdvancedFilterEnable.value =
                if (viewModel.filterStateHolder.filterInfo.value.tagFilter.productTagGroups.isEmpty() && !setting.isAdvanceFilterEnable) {
                    false
                } else {
                    true
                }

            // With an empty brand display name, filters and the sale page list are not loaded at
            // all.
            if (setting.brandDisplayName.isNotEmpty()) {
                // A filter fetch failure is caught here, so the page setting already applied stays
                // in place.
                runCatching {
                    viewModel.repo.fetchQueryFilters(
                        viewModel.filterStateHolder.filterInfo.value,
                        viewModel.selectedCount.value.toInt(),
                    )
                }.onSuccess {
                    val filterInfo = viewModel.filterStateHolder.filterInfo
                    filterInfo.value = filterInfo.value.copy(
                        selectedOption = filterInfo.value.selectedOption.copy(
                            payAndShippingType = it.payAndShippingType ?: PayAndShippingType(emptyList(), emptyList()),
                        ),
                    )
                    viewModel.searchState.value = it.searchState
                    viewModel.loadTelreMex()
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
            // Runs on success and on failure, so the page always leaves the Empty state set at the
            // start.
            viewModel.pageState.value = PageState.Loading
        }
    }
}
