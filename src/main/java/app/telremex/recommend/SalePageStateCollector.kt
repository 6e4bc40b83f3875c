/*
 * Turns each nav bar state from the initial load into view updates. Root states get a category
 * header, and a sub-category list is shown when the member flag is off. It then stores any
 * selected item and refreshes the presenter.
 */
package app.telremex.recommend

import app.category2.SubCategoryItem
import app.category.CategoryNavBarState
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.flow.FlowCollector

class SalePageStateCollector(
    private val presenter: TelreMexPresenter
) : FlowCollector<CategoryNavBarState> {
    override suspend fun emit(salePageState: CategoryNavBarState) {
        val shouldShowTotalCount = salePageState.isRoot

        val categoryId = presenter.categoryId
        val view = presenter.view
        if (shouldShowTotalCount) {
            view.showCategoryHeader(categoryId, salePageState.breadcrumbs)
        }

        val isMemberFlagTwo = ConfigManager.isMemberFlagTwo()
        if (!isMemberFlagTwo) {
            val dunnoList = salePageState.subCategoryTags
            val dunno = dunnoList.isNotEmpty()
            // All three conditions are needed, so a selected level of 0 shows no list.
            if (salePageState.isSelected && dunno && salePageState.selectedLevel > 0) {
                view.showTotalCount(
                    salePageState.selectedLevel,
                    dunnoList.mapTo(ArrayList()) { item ->
                        SubCategoryItem(
                            item.name ?: "",
                            item.id,
                            item.id == categoryId
                        )
                    }
                )
            }
        }

        salePageState.selectedItem?.let { presenter.categoryTreeItem = it }
        // This runs on every emission, after categoryTreeItem is updated.
        presenter.refresh()
    }
}
