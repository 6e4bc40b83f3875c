/*
 * Turns each result of the sale-page category query, received from an upstream flow, into a
 * navigation bar state for downstream collectors. Collecting this flow collects the upstream with
 * an inner collector that wraps the downstream one, so results are mapped and passed on one at a
 * time in arrival order. Only the category tree goes through the repository; every other field is
 * read straight from the response.
 */
package app.telremex.recommend

import app.category.CategoryDisplay
import app.category.CategoryNavBarState
import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import salepage.CategoryDisplayMode

class SalePageCategoryListFlow(
    private val upstream: ErrorCallbackFlow,
    private val repo: TelreMexRepo
) : Flow<CategoryNavBarState> {
    override suspend fun collect(
        collector: FlowCollector<CategoryNavBarState>
    ) {
        upstream.collect(SalePageCategoryCollector(collector, repo))
    }

    // Maps each query result into the category navigation bar state.
    private class SalePageCategoryCollector(
        private val collector: FlowCollector<CategoryNavBarState>,
        private val repo: TelreMexRepo
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any upstream value that is not this query's Data throws ClassCastException here and
            // ends the collection.
            val data = value as Android_getSalePageCategoryListWithCMSQuery.Data
            // Uses the first module whose type matches exactly, case included. A missing category,
            // metadata, module list or matching module, or a null flag, gives false.
            val categoryBreadCrumbVisible = data.shopCategory?.categoryMetaData
                ?.categoryModules
                ?.firstOrNull {
                    it?.moduleType.equals(CategoryDisplayMode.CategoryBreadcrumbs.value, ignoreCase = false)
                }?.isShowOnMobile ?: false
            val categoryCardVisible = data.shopCategory?.categoryMetaData
                ?.categoryModules
                ?.firstOrNull {
                    it?.moduleType.equals(CategoryDisplayMode.CategoryTags.value, ignoreCase = false)
                }?.isShowOnMobile ?: false
            // Comes from the same tags module as the card flag and falls back to 0.
            val rowCount = data.shopCategory?.categoryMetaData
                ?.categoryModules
                ?.firstOrNull {
                    it?.moduleType.equals(CategoryDisplayMode.CategoryTags.value, ignoreCase = false)
                }?.displayRowNumber ?: 0
            // Entries that are null or have no id are dropped, and a missing level becomes 0. For
            // example, [null, {id 5, level null}] gives one CategoryDisplay(5, name, 0).
            val crumbs = data.shopCategory?.breadcrumbs?.mapNotNull {
                val categoryId = it?.categoryId
                if (it != null && categoryId != null) {
                    CategoryDisplay(categoryId.toInt(), it.categoryName, it.categoryLevel ?: 0)
                } else {
                    null
                }
            }

            val cards = data.shopCategory?.subCategoryTags?.mapNotNull {
                val categoryId = it?.categoryId
                if (it != null && categoryId != null) {
                    CategoryDisplay(categoryId.toInt(), it.categoryName, it.categoryLevel ?: 0)
                } else {
                    null
                }
            }
            // mapTree runs only when the response has a tree; otherwise the tree stays null.
            val tree = data.shopCategory?.tree ?.let {
                repo.mapTree(it)
            }
            val curate = data.shopCategory?.isCuratorable ?: false

            // Missing breadcrumb or tag lists become empty lists, but the tree can still be null.
            collector.emit(CategoryNavBarState(categoryBreadCrumbVisible, categoryCardVisible, rowCount, crumbs
                ?: listOf(), cards ?: listOf(), curate, tree))
        }
    }
}
