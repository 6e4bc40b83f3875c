package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import collapsing.addContentItem
import collapsing.collapsingStickyHeader
import com.torlanix.category.SalePageOrder
import salepage.filter.SelectedTelreMexFilterOption
import app.order2.OrderItem
import productbrand.BrandSalePageViewModel
import productcard4.ProductCardViewModel
import resource.DimenRes
import ui.reusable.rememberAndroidView

@Composable
fun ProductBrandPageView(
    brandId: String,
    viewModel: BrandSalePageViewModel,
    productCardViewModel: ProductCardViewModel,
    handleClickMenuItem: () -> Unit,
    shareProductBrand: () -> Unit,
    onTelreMexChange: () -> Unit,
) {
    val selectedFilterVisible: () -> Boolean = {
        viewModel.filterDataHolder.isExpanded.value
    }
    // Counts selected filters but leaves out the brand's own tag, which is always forced in by
    // filterTagToggle; e.g. 3 selected tags including the brand tag give a count of 2.
    val selectedFilterCount = {
        var count = viewModel.filterDataHolder.filterState.value
            .selectedOption.countFilters()
        val brandFlag = viewModel.filterDataHolder.filterState.value
            .selectedOption.selectedProductTags.filter {
                // Matching is by id here, while filterTagToggle checks with contains(brandTag),
                // which relies on equality of the whole tag.
                it.id == viewModel.filterDataHolder.brandTag.id
            }
        count -= brandFlag.size
        count
    }
    // Any filter change discards pending items before reloading, so entries from the old filter
    // are not merged into the new results.
    val filterTagToggle: (SelectedTelreMexFilterOption) -> Unit = {
        viewModel.filterDataHolder.run {
            filterState.value = filterState.value.copy(
                selectedOption = it.run {
                    copy(
                        selectedProductTags =
                            selectedProductTags.let { tags ->
                                if (selectedProductTags.contains(brandTag)) {
                                    tags
                                } else {
                                    tags.toMutableList().also { list ->
                                        list.add(brandTag)
                                    }
                                }
                            }
                    )
                }
            )
        }
        viewModel.pendingItems = emptyList()
        viewModel.reloadSalePages()
    }
    // Builds a filter state without the brand's tag group, so the brand cannot be deselected from
    // the filter UI; the result is returned, not written back to filterState.
    val groupFilterToggle = {
        viewModel.filterDataHolder.run {
            filterState.value.copy(
                productTagGroups = filterState.value.productTagGroups.run {
                    copy(
                        groups = groups.filter { it.groupId != brandTag.id }
                    )
                }
            )
        }
    }
    val loadFilter: suspend () -> Unit = { viewModel.loadFilterInfo() }
    val selectedFilterInfo =
        BrandMenuFilterInfo(
            selectedFilterVisible,
            selectedFilterCount,
            filterTagToggle,
            groupFilterToggle,
            loadFilter,
        )
    // Reloads only when the index actually changes; reselecting the current category does nothing.
    val categoryPageIndexChange = { newIndex: Int ->
        if (viewModel.pageIndex.value != newIndex) {
            viewModel.pageIndex.value = newIndex
            viewModel.reloadSalePages()
        }
    }
    val selectedCategoryInfo =
        BrandMenuCategoryInfo(
            categoryPageIndexChange,
            viewModel.pageIndex,
            viewModel.categoryData,
        )
    val sortModeChange: (OrderItem) -> Unit = { newSortMode ->
        (newSortMode as? SalePageOrder)?.let {
            if (viewModel.sortMode.value != it) {
                viewModel.sortMode.value = it
                viewModel.reloadSalePages()
            }
        }
    }
    // Returns true after requesting a refresh, as the sort info callback expects a Boolean.
    val refreshSortOrderTags = {
        viewModel.refresh()
        true
    }
    val selectedSortModeInfo =
        BrandMenuSortModeInfo(
            viewModel.sortMode,
            sortModeChange,
            refreshSortOrderTags,
        )
    // No expanded header while the brand name is empty
    val headerHeight = remember {
        // derivedStateOf recomputes when brandInfo changes, even though remember has no keys.
        derivedStateOf {
            if (viewModel.brandInfo.value.brandName.isEmpty()) {
                0.dp
            } else {
                expandedHeaderHeight
            }
        }
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the list value, so the callback runs on first composition and again each time a
        // new list instance is set.
        LaunchedEffect(
            viewModel.telreMex.value
        ) {
            onTelreMexChange.invoke()
        }
        // Keyed on the total count state, so the remembered views are rebuilt when that state
        // object changes.
        val viewCollection = rememberAndroidView(viewModel.totalSalePageCount)
        CollapsingProductBrandView(
            Modifier
                .statusBarsPadding()
                .padding(bottom = dimensionResource(id = DimenRes.bottom_navigation_view_height))
                .fillMaxSize(),
            headerHeight,
            collapsedHeaderHeight,
            { collapsingFactor ->
                ProductBrandImage(
                    boxScope = this@Box,
                    brandState = viewModel.brandInfo,
                    headerHeight = expandedHeaderHeight,
                    collapsedHeaderHeight = collapsedHeaderHeight,
                    collapsingFactor = collapsingFactor,
                    handleClickMenuItem = handleClickMenuItem,
                    shareProductBrand = shareProductBrand,
                )
            },
            { collapsingFactor, gridState, scrollingVolume ->
                ProductBrandTabBarStickyHeader(
                    title = brandId,
                    scrollingVolume = scrollingVolume,
                    onTabSelected = { viewModel.onStickyHeaderClick() },
                    gridState = gridState,
                    collapsingFactor = collapsingFactor,
                    telreMex = viewModel.telreMex,
                    filterInfo = selectedFilterInfo,
                    categoryInfo = selectedCategoryInfo,
                    sortInfo = selectedSortModeInfo,
                )
            },
            { state ->
                SalePageLoadMoreEffect(state) { viewModel.loadMoreSalePages() }
            },
        ) { columnHeight ->
            val brandItems = viewModel.brandItems.value
            // Brand items take a full row each, above the inline header and the product grid.
            items(brandItems, span = { GridItemSpan(maxLineSpan) }) { item ->
                ProductBrandItem(item = item, brandId = brandId)
            }
            // Inline copy of the header that scrolls with the content; the sticky version replaces
            // it once the header collapses.
            addContentItem {
                StickyHeaderContent(
                    title = brandId,
                    filterInfo = selectedFilterInfo,
                    sortInfo = selectedSortModeInfo,
                    categoryInfo = selectedCategoryInfo,
                    telreMex = viewModel.telreMex,
                )
            }
            // An empty brand name marks the brand as invalid, the same condition that hides the
            // expanded header.
            salePageItems(
                telreMex = viewModel.telreMex,
                productCardViewModel = productCardViewModel,
                loadingStatus = viewModel.loadingStatus,
                isBrandInvalid = { viewModel.brandInfo.value.brandName.isEmpty() },
                columnHeight = columnHeight,
                viewType = viewModel.viewType,
                viewCollection = viewCollection,
            )
            // Footer once every sale page has been loaded
            if (viewModel.telreMex.value.isNotEmpty() &&
                viewModel.telreMex.value.size == viewModel.totalSalePageCount.value
            ) {
                // Requires a non-empty list so a zero total with no pages shows no footer.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    TelreMexFooter()
                }
            }
        }
    }
}

@Composable
fun ProductBrandTabBarStickyHeader(
    title: String,
    scrollingVolume: State<Boolean>,
    onTabSelected: () -> Unit,
    gridState: LazyGridState,
    collapsingFactor: State<Float>,
    telreMex: State<List<*>>,
    filterInfo: BrandMenuFilterInfo,
    categoryInfo: BrandMenuCategoryInfo,
    sortInfo: BrandMenuSortModeInfo,
) {
    // Keyed on the current factor value, so the derived state is recreated as the header
    // collapses.
    val isStickyHeaderVisible = remember(collapsingFactor.value, telreMex) {
        derivedStateOf {
            // The sticky copy of the tab bar shows only when the header is fully collapsed (factor
            // exactly 0f) and there is at least one sale page, so an empty list never gets a
            // floating header.
            collapsingFactor.value == 0f && telreMex.value.isNotEmpty()
        }
    }
    Box (
        modifier = Modifier.statusBarsPadding().padding(top = collapsedHeaderHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // Tab bar height in pixels for the current density, used as the sticky header's scroll
        // delta.
        val tabBarHeightPx = with(LocalDensity.current) {
            dimensionResource(id = DimenRes.salepage_list_tabbar_height).toPx()
        }
        // Wraps the height in a stable lambda that changes only when the pixel height changes.
        val pixelDelta = remember(tabBarHeightPx) { { tabBarHeightPx } }
        collapsingStickyHeader(
            scrollingVolume = scrollingVolume,
            pixelDelta = pixelDelta,
            onClick = onTabSelected,
            listState = gridState,
            headerState = isStickyHeaderVisible,
            content = {
                StickyHeaderContent(
                    title = title,
                    filterInfo = filterInfo,
                    sortInfo = sortInfo,
                    categoryInfo = categoryInfo,
                    telreMex = telreMex,
                )
            }
        )
    }
}

@Composable
private fun SalePageLoadMoreEffect(
    gridState: LazyGridState,
    onLoadMore: () -> Unit,
) {
    // True once the last grid item is visible
    val reachedBottom: Boolean by remember(gridState.firstVisibleItemIndex) {
        // Reads layoutInfo inside derivedStateOf so only a change in the result, not every scroll
        // frame, recomposes.
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            // With no visible items the index falls back to 0, and an empty grid never counts as
            // bottom.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // E.g. 20 items with item 19 visible gives true; 20 items with 17 as the last visible
            // gives false.
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    // Load more if we have reached the bottom
    LaunchedEffect(reachedBottom) { if (reachedBottom) onLoadMore.invoke() }
}

/**
 * Expanded height applies only once the brand name is known; the header is otherwise 0.dp.
 */
private val expandedHeaderHeight = 90.dp
/**
 * The sticky tab bar is offset below this height so it sits under the collapsed header.
 */
private val collapsedHeaderHeight = 56.dp
