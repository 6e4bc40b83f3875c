package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.productcard3.ProductCardEntity
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo

/**
 * Wraps [BrandSalePageTabBarView] into a composable lambda that passes it a remembered
 * [NonEmptyListCheck] predicate over [brandsState].
 *
 * @param title Title passed to the tab bar.
 * @param headerState Filter information.
 * @param listState Sort mode information.
 * @param tabConfig Category information.
 * @param brandsState State holding the product list checked for emptiness.
 */
fun StickyHeaderContent(
    title: String,
    headerState: BrandMenuFilterInfo,
    listState: BrandMenuSortModeInfo,
    tabConfig: BrandMenuCategoryInfo,
    brandsState: State<List<ProductCardEntity>>
): @Composable (Composer, Int) -> Unit {
    // Composer and changed-flags arguments are unused.
    return { c: Composer, _: Int ->
        val isShowHeader = remember(brandsState) { NonEmptyListCheck(listState = brandsState) }
        // headerState is the filter menu, listState the sort menu, tabConfig the category menu,
        // and the non-empty predicate marks the menus as checked.
        BrandSalePageTabBarView(
            keyword = title,
            filterInfo = headerState,
            sortInfo = listState,
            categoryInfo = tabConfig,
            isChecked = isShowHeader
        )
    }
}
