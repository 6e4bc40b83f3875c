/*
 * Merges a newly emitted pay-and-shipping type into the presenter's selected filter option, stores
 * the nav bar's expanded flag as refreshFlag, and returns the state unchanged.
 */
package app.telremex.recommend

import app.category.CategoryNavBarState
import search.result.PayAndShippingType

class FilterCombineSuspend(
    private val presenter: TelreMexPresenter,
) {
    suspend operator fun invoke(
        payAndShippingType: PayAndShippingType,
        state: CategoryNavBarState,
    ): CategoryNavBarState {
        // Both levels are rebuilt with copy, so the other filter fields are kept.
        presenter.filterInfo = presenter.filterInfo.let { oldInfo ->
            oldInfo.copy(
                selectedTelreMexFilterOption = oldInfo.selectedTelreMexFilterOption.copy(payAndShippingType = payAndShippingType)
            )
        }
        presenter.refreshFlag = state.isExpanded
        return state
    }
}
