/*
 * Builds the store stock query screen: a fixed header with the product image and title, a
 * scrolling body with SKU option chips and a store district selector, and a query button at the
 * bottom. Inputs arrive as State values read during composition, so changes to them redraw the
 * screen. User actions leave only through the three callbacks, and the screen keeps no state
 * beyond its scroll position.
 */
package storestock.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.sku.ProductSkuOptionGroup
import product.option.ProductSkuOptionWrapper
import storestock.model.DistrictLevel
import storestock.model.StoreDistrictInfo

/**
 * The enabled flag is passed as the square-corner flag of the button, chips and district selectors
 * alike, so all of them take the same corner shape; it turns none of them off.
 */
@Composable
fun StoreStockQueryView(
    title: State<String>,
    imageUrl: State<String>,
    showSkuOptions: Boolean,
    productSkuOptionGroups: State<List<ProductSkuOptionGroup>>,
    storeDistrictInfo: State<StoreDistrictInfo>,
    enabled: Boolean,
    selectSku: (ProductSkuOptionWrapper) -> Unit,
    clickStoreDistrictFilter: (DistrictLevel) -> Unit,
    queryStoreStockResult: () -> Unit
) {
    // Putting the query button in the bottom bar keeps it in place while the body scrolls.
    Scaffold(
        bottomBar = { QueryStoreStockListButton(enabled, queryStoreStockResult) }
    ) { innerPadding ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header and divider sit outside the scrolling column, so they stay visible while
            // only the content below them scrolls.
            ProductSkuInfo(imageUrl.value, title.value)

            Divider(color = colorResource(ColorRes.cms_color_black_865))

            // Only the bottom inner padding is applied, so the last items can scroll clear of the
            // bottom bar instead of ending under it.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When showSkuOptions is false, no option groups are drawn even if the list has
                // items, and an empty list draws no headings either.
                if (showSkuOptions) {
                    productSkuOptionGroups.value.forEach {
                        // Each group is drawn as its own heading followed by its chips, in list
                        // order.
                        StoreStockSubTitleView(it.groupName)
                        ProductSkuOptionChipGroup(it, enabled, selectSku)
                    }
                }
                StoreStockSubTitleView(stringResource(StringRes.store_stock_store_title))
                // The lambda passes the tapped DistrictLevel to clickStoreDistrictFilter
                // unchanged.
                StoreDistrictSelectorGroup(
                    storeDistrictInfo.value,
                    enabled,
                    { clickStoreDistrictFilter(it) }
                )
                // Leaves 16dp of empty space after the district selector at the end of the scroll.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                )
            }
        }
    }
}

/**
 * Gives every section heading the same style: bold, size 14.dp passed through dpToSp, with 12dp of
 * space above and below.
 */
@Composable
fun StoreStockSubTitleView(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(
                top = 12.dp,
                bottom = 12.dp
            ),
        color = colorResource(ColorRes.cms_color_black_20),
        fontSize = dpToSp(14.dp),
        fontWeight = FontWeight.Bold
    )
}
