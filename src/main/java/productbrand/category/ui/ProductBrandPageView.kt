/*
 * Composes the brand sale page: a collapsing brand image header over a lazy grid of ad banners, a
 * filter, sort and category tab bar, product cards and a footer, with a sticky copy of the tab bar
 * for the collapsed state. ProductBrandPageView wraps view-model state and actions into three menu
 * info bundles that both tab bars share. Accepted filter tag, category and sort changes write
 * view-model state and then call fetchTelreMexData. SalePageLoadMoreEffect watches the grid layout
 * and calls a load-more action once the last item is visible.
 */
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
import app.productcard3.ProductCardEntity
import productbrand.BrandTelreMexViewModel as BrandSalePageViewModel
import productcard4.ProductCardViewModel
import resource.DimenRes
import ui.reusable.rememberAndroidView

/**
 * Builds its callbacks as plain lambdas over viewModel, so each one reads the current state when
 * it is invoked rather than when the page is composed.
 */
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
    // Badge count excludes the brand's own tag, because it is the page's implicit filter. For
    // example, three counted filters that include the brand tag show 2.
    val selectedFilterCount = {
        var count = viewModel.filterDataHolder.filterState.value
            .selectedTelreMexFilterOption.countFilters()
        val brandFlag = viewModel.filterDataHolder.filterState.value
            .selectedTelreMexFilterOption.selectedProductTags.filter {
                // Matches by tagId alone, so every selected entry carrying the brand tag's id is
                // subtracted.
                it.tagId == viewModel.filterDataHolder.brandTag.tagId
            }
        count -= brandFlag.size
        count
    }
    // Applies a new filter selection. It first makes sure the brand tag stays selected, then
    // clears the cached tag groups and refetches.
    val filterTagToggle: (SelectedTelreMexFilterOption) -> Unit = {
        viewModel.filterDataHolder.run {
            // Assigns a whole new state object instead of mutating the old one, so readers of
            // filterState.value see the change.
            filterState.value = filterState.value.copy(
                selectedTelreMexFilterOption = it.run {
                    copy(
                        selectedProductTags =
                            selectedProductTags.let { tags ->
                                if (selectedProductTags.contains(brandTag)) {
                                    // An existing brand tag is kept as is, so it is never added
                                    // twice. For example, [A] becomes [A, brand], while [A, brand]
                                    // stays unchanged.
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
        viewModel.tagGroups = emptyList()
        viewModel.fetchTelreMexData()
    }
    // Builds and returns a copy of the filter state whose tag groups leave out the brand tag's
    // group.
    val groupFilterToggle = {
        viewModel.filterDataHolder.run {
            filterState.value.copy(
                productTagGroups = filterState.value.productTagGroups.run {
                    copy(
                        groups = groups.filter { it.groupId != brandTag.groupId }
                    )
                }
            )
        }
    }
    val loadFilter = viewModel::loadMoreProductTags
    val selectedFilterInfo =
        BrandMenuFilterInfo(
            selectedFilterVisible,
            selectedFilterCount,
            filterTagToggle,
            groupFilterToggle,
            loadFilter,
        )
    // A null index, or the category already selected, is ignored, so reselecting a tab does not
    // trigger a refetch.
    val categoryPageIndexChange = { newIndex: Int? ->
        if (newIndex != null && viewModel.selectedCategoryId.value != newIndex) {
            viewModel.selectedCategoryId.value = newIndex
            viewModel.fetchTelreMexData()
        }
    }
    val selectedCategoryInfo =
        BrandMenuCategoryInfo(
            categoryPageIndexChange,
            viewModel.selectedCategoryId,
            viewModel.categoryData,
        )
    // Only SalePageOrder values are accepted. Any other OrderItem fails the safe cast and is
    // dropped.
    val sortModeChange: (OrderItem) -> Unit = { newSortMode ->
        (newSortMode as? SalePageOrder)?.let {
            // Refetches only when the order actually differs from the current one.
            if (viewModel.sortOrder.value != it) {
                viewModel.sortOrder.value = it
                viewModel.fetchTelreMexData()
            }
        }
    }
    // Whether the sort sheet offers the curator order; the brand request always asks for it.
    val refreshSortOrderTags = {
        viewModel.buildSearchRequest()
            .isCuratorable
    }
    val selectedSortModeInfo =
        BrandMenuSortModeInfo(
            viewModel.sortOrder,
            sortModeChange,
            refreshSortOrderTags,
        )
    // No expanded header while the brand name is empty
    val headerHeight = remember {
        // Reads searchParams inside derivedStateOf, so the height follows later brand name updates
        // even though remember has no keys.
        derivedStateOf {
            if (viewModel.searchParams.value.brandDisplayName.isEmpty()) {
                0.dp
            } else {
                expandedHeaderHeight
            }
        }
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the product card list value, so the callback runs on first composition and
        // again each time a different list is published.
        LaunchedEffect(
            viewModel.productCards.value
        ) {
            onTelreMexChange.invoke()
        }
        val viewCollection = rememberAndroidView(viewModel.selectedIndex)
        // The modifier pads for the status bar and the bottom navigation height, so the grid fills
        // only the space between them.
        CollapsingProductBrandView(
            Modifier
                .statusBarsPadding()
                .padding(bottom = dimensionResource(id = DimenRes.bottom_navigation_view_height))
                .fillMaxSize(),
            headerHeight,
            collapsedHeaderHeight.value,
            { collapsingFactor ->
                this@Box.ProductBrandImageView(
                    brandImageData = viewModel.searchParams,
                    imageHeight = expandedHeaderHeight,
                    toolbarHeight = collapsedHeaderHeight,
                    collapsingFactor = collapsingFactor,
                    onMenuClick = handleClickMenuItem,
                    onShareClick = shareProductBrand,
                )
            },
            { collapsingFactor, gridState, scrollingVolume ->
                ProductBrandTabBarStickyHeader(
                    title = brandId,
                    scrollingVolume = scrollingVolume,
                    onTabSelected = ItemCountLambda(viewModel),
                    gridState = gridState,
                    collapsingFactor = collapsingFactor,
                    telreMex = viewModel.productCards,
                    filterInfo = selectedFilterInfo,
                    categoryInfo = selectedCategoryInfo,
                    sortInfo = selectedSortModeInfo,
                )
            },
            { state ->
                SalePageLoadMoreEffect(state, LoadMoreIfNeeded(viewModel))
            },
        ) { columnHeight ->
            val brandItems = viewModel.products.value
            // Each banner takes a full row (maxLineSpan), so banners never sit side by side with
            // product cards.
            items(brandItems, span = { GridItemSpan(maxLineSpan) }) { item ->
                ProductBrandAdsBanner(brandId = brandId, promotionData = item)
            }
            addContentItem {
                BrandSalePageTabBarView(
                    keyword = brandId,
                    filterInfo = selectedFilterInfo,
                    sortInfo = selectedSortModeInfo,
                    categoryInfo = selectedCategoryInfo,
                    isChecked = HasSalePagesCheck(viewModel),
                )
            }
            salePageItems(
                telreMex = viewModel.productCards,
                productCardViewModel = productCardViewModel,
                loadingStatus = viewModel.loadState,
                isBrandInvalid = IsBrandNameEmpty(viewModel),
                columnHeight = columnHeight,
                viewType = viewModel.viewType,
                viewCollection = viewCollection,
            )
            // Footer once every sale page has been loaded
            if (viewModel.productCards.value.isNotEmpty() &&
                viewModel.productCards.value.size == viewModel.selectedIndex.value
            ) {
                // Spans the full row. For example, with 40 cards and selectedIndex at 40 the
                // footer appears. At 39 it does not, and an empty list never gets one.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    TelreMexFooter()
                }
            }
        }
    }
}

/**
 * Renders the tab bar copy that sticks under the collapsed toolbar. collapsingStickyHeader handles
 * the scrolling, the height and the header index.
 */
@Composable
fun ProductBrandTabBarStickyHeader(
    title: String,
    scrollingVolume: State<Float>,
    onTabSelected: () -> Int,
    gridState: LazyGridState,
    collapsingFactor: State<Float>,
    telreMex: State<List<ProductCardEntity>>,
    filterInfo: BrandMenuFilterInfo,
    categoryInfo: BrandMenuCategoryInfo,
    sortInfo: BrandMenuSortModeInfo,
) {
    // Keys are the current collapse factor value and the telreMex State object, not its list, so
    // the derived state is rebuilt on every factor change.
    val isStickyHeaderVisible = remember(collapsingFactor.value, telreMex) {
        derivedStateOf {
            // The sticky copy of the tab bar shows only when the header is fully collapsed (factor
            // exactly 1f) and there is at least one sale page, so an empty list never gets a
            // floating header.
            CollapsedEmptyCheck(collapsingFactor, telreMex)()
        }
    }
    // Offsets by collapsedHeaderHeight so the sticky bar sits directly below the collapsed
    // toolbar, not behind it.
    Box (
        modifier = Modifier.statusBarsPadding().padding(top = collapsedHeaderHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // Converts the tab bar height to pixels using the current density. For example, a 48dp
        // dimension at density 2 gives 96px.
        val tabBarHeightPx = with(LocalDensity.current) {
            dimensionResource(id = DimenRes.salepage_list_tabbar_height).toPx()
        }
        // Keeps the same lambda instance until the pixel height changes.
        val pixelDelta = remember(tabBarHeightPx) { { tabBarHeightPx } }
        collapsingStickyHeader(
            scrollingListener = scrollingVolume,
            contentHeight = pixelDelta,
            headerIndex = onTabSelected,
            gridState = gridState,
            isHeaderShown = isStickyHeaderVisible,
            headerContent = {
                BrandSalePageTabBarView(
                    keyword = title,
                    filterInfo = filterInfo,
                    sortInfo = sortInfo,
                    categoryInfo = categoryInfo,
                    isChecked = NonEmptyListCheck(telreMex),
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
        // Reads layoutInfo inside derivedStateOf so the value updates as the layout changes. The
        // remember key also rebuilds it whenever the first visible index moves.
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            // With no visible items this falls back to 0. The totalItemsCount > 0 check then keeps
            // an empty grid from counting as the bottom.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // For example, with 20 items the flag becomes true once index 19 is visible.
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    // Load more if we have reached the bottom
    LaunchedEffect(reachedBottom) { if (reachedBottom) onLoadMore.invoke() }
}

/**
 * Used as the brand image height, and as the expanded header height whenever a brand name is
 * present.
 */
internal val expandedHeaderHeight = 90.dp
/**
 * Serves as the toolbar height, the collapsed header height and the sticky tab bar's top offset.
 */
internal val collapsedHeaderHeight = 56.dp
