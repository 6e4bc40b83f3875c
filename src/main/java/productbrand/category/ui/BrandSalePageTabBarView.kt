/*
 * Builds a Compose tab bar for a brand sale page, with a category menu on the left and filter and
 * sort menus on the right. Each menu is drawn as a MenuIcon label followed by a down chevron.
 * BrandSalePageTabBarView picks which menus appear from its nullable info objects and gives each
 * menu a click handler built with the host activity. Every menu casts LocalContext to
 * AppCompatActivity, so these composables must run inside one or the cast throws.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.R as BaseR
import app.categorytree.ui.CategoryTreeViewModel
import app.text.Gf2Math
import app.resource.R
import app.order2.OrderItem
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.category.SalePageOrder
import theme.AppColors

@Composable
fun BrandSalePageTabBarView(
    modifier: Modifier = Modifier,
    keyword: String = "",
    filterInfo: BrandMenuFilterInfo? = null,
    sortInfo: BrandMenuSortModeInfo? = null,
    categoryInfo: BrandMenuCategoryInfo? = null,
    isChecked: () -> Boolean = { false },
) {
    val ctx = LocalContext.current
    val activity = ctx as AppCompatActivity
    TabBarView(
        modifier = modifier,
        left = {
            if (categoryInfo != null) {
                // The isChecked lambda is evaluated here once per composition, while FilterMenu
                // and OrderMenu receive it unevaluated and call it themselves.
                CategoryMenu(
                    state = categoryInfo,
                    isChecked = isChecked(),
                    onSelected = CategoryItemClick(activity, keyword)
                )
            }
        },
        right = {
            if (filterInfo != null && filterInfo.isFilterEnable()) {
                // Shown only when filterInfo exists and isFilterEnable() is true; without category
                // info the selected id falls back to 0, the same id CategoryMenu gives its
                // all-categories entry.
                FilterMenu(
                    keyword = keyword,
                    filterInfo = filterInfo,
                    selectedCategoryId = categoryInfo?.currentCategoryId?.value ?: 0,
                    isSelected = BrandVisibilityCondition(isChecked, filterInfo),
                )
            }
            if (sortInfo != null) {
                // Keying remember on sortInfo keeps the same provider and forwarder across
                // recompositions and rebuilds both only when a different sortInfo instance
                // arrives.
                OrderMenu(
                    orderProvider = remember(sortInfo) { CategoryProvider(sortInfo) },
                    onSelected = remember(sortInfo) { ItemSelectForwarder(sortInfo) },
                    isChecked = isChecked,
                    isSortEnabled = sortInfo.isCuratorable,
                )
            }
        }
    )
}

@Composable
fun IconDown(color: Color) {
    val ctx = LocalContext.current
    // The chevron is a text glyph from a string resource rendered with the typeface from
    // Gf2Math.loadIconTypeface, so it is tinted through the text color.
    Text(
        text = stringResource(R.string.ico_chevron_down),
        color = color,
        fontFamily = FontFamily(Gf2Math.loadIconTypeface(ctx)),
    )
}

/**
 * 選單項目：文字與向下箭頭圖示。
 *
 * @param text 顯示文字
 * @param color 選取狀態下文字與圖示的顏色
 * @param isSelected 是否為 selected 狀態，未選取時不可點擊並使用一般顏色
 * @param onClick 觸發事件
 */
@Composable
fun MenuIcon(
    text: String,
    color: Color = AppColors.disabled,
    isSelected: Boolean = true,
    onClick: () -> Unit,
) {
    // Pairing a remembered interaction source with indication = null means clicks show no ripple
    // or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(
                indication = null, // Disable the highlight rectangle
                interactionSource = interactionSource,
                enabled = isSelected,
                onClick = onClick,
            )
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // When unselected, the label and chevron both use AppColors.normal, so the passed color
        // only appears while isSelected is true.
        val mainColor = if (isSelected) color else AppColors.normal
        // Converting 16.dp to sp divides out the font scale, so the label stays 16 dp high
        // whatever the user's text size setting.
        Text(
            text = text,
            color = mainColor,
            fontSize = with(LocalDensity.current) { 16.dp.toSp() },
            overflow = TextOverflow.Clip,
        )
        IconDown(mainColor)
    }
}

@Composable
fun TabBarView(
    modifier: Modifier = Modifier,
    left: @Composable () -> Unit,
    right: @Composable () -> Unit,
) {
    // SpaceBetween pins the left group to the start and the right group to the end; background
    // comes before padding, so the white also covers the 15 dp margins.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.salepage_list_tabbar_height))
            .background(Color.White)
            .shadow(0.5.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets each group take up to half the leftover width but shrink to its
        // content, so a long label is clipped instead of pushing the other side away.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.weight(1f, false),
            content = { left() }
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.weight(1f, false),
            content = { right() }
        )
    }
}

@Composable
fun CategoryMenu(
    state: BrandMenuCategoryInfo,
    isChecked: Boolean,
    onSelected: ((CategoryTreeItem) -> Unit),
) {
    // Nothing is drawn until currentCategoryData holds a value.
    state.currentCategoryData.value?.let {
        val ctx = LocalContext.current
        val activity = ctx as AppCompatActivity
        val viewModel = viewModel<CategoryTreeViewModel>()
        // This extra entry uses id 0 and the total item count and is appended after the loaded
        // categories, so categories A and B become A, B, all.
        val toAllItem = CategoryTreeItem(
            categoryId = 0,
            name = activity.getString(BaseR.string.search_filter_category_all),
            count = it.totalSize,
            childList = listOf()
        )
        // The shared CategoryTreeViewModel items are replaced on every composition of this menu; a
        // null categories list leaves only the all entry.
        viewModel.items.value = it.categories.orEmpty() + listOf(toAllItem)
        // The menu counts as selected when the caller marks it checked or any category other than
        // the all entry (id 0) is chosen.
        MenuIcon(
            text = stringResource(id = BaseR.string.sale_category_title),
            isSelected = isChecked || state.currentCategoryId.value != 0,
            onClick = CategoryTreeSheetOpener(activity, onSelected, state),
        )
    }
}

/**
 * 品牌搜尋 Filter 顯示。
 */
@Composable
fun FilterMenu(
    keyword: String,
    filterInfo: BrandMenuFilterInfo,
    selectedCategoryId: Int,
    isSelected: () -> Boolean,
) {
    val ctx = LocalContext.current
    val activity = ctx as AppCompatActivity
    // The bracketed suffix is capped: a count of 0 adds nothing, 7 formats the brackets string
    // with "7", and 120 formats it with "99+".
    val selectedFilterCount = filterInfo.filterSelectedCount()
    val text = when {
        selectedFilterCount == 0 -> ""
        selectedFilterCount < 100 -> activity.getString(R.string.brackets, selectedFilterCount.toString())
        else -> activity.getString(R.string.brackets, "99" + "+")
    }

    // Red only when at least one filter is selected; MenuIcon still swaps either color for
    // AppColors.normal when isSelected() returns false.
    val color = if (selectedFilterCount == 0) {
        AppColors.disabled
    } else {
        colorResource(id = R.color.cms_color_regularRed)
    }

    MenuIcon(
        color = color,
        text = stringResource(BaseR.string.search_filter) + text,
        isSelected = isSelected(),
        onClick = BrandFilterSheetOpener(
            keyword = keyword,
            selectedId = selectedCategoryId,
            filterState = filterInfo,
            activity = activity
        )
    )
}

@Composable
fun OrderMenu(
    orderProvider: () -> SalePageOrder?,
    isChecked: () -> Boolean,
    isSortEnabled: () -> Boolean,
    onSelected: (OrderItem) -> Unit,
) {
    val ctx = LocalContext.current
    val activity = ctx as AppCompatActivity
    // If the provider yields no SalePageOrder, this menu draws nothing; otherwise the order's
    // resourceId supplies the label.
    val displayOrder = orderProvider() ?: return

    // isSortEnabled is handed to the opener unevaluated, unlike isChecked, which is read here for
    // the selected state.
    MenuIcon(
        text = stringResource(id = displayOrder.resourceId),
        isSelected = isChecked(),
        onClick = OrderSheetOpener(
            isSortEnabled = isSortEnabled,
            activity = activity,
            orderStore = displayOrder,
            onSelected = onSelected,
        )
    )
}
