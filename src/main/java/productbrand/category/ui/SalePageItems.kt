package productbrand.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.productcard3.ProductCardEntity
import productcard4.ProductCardViewModel
import ui.reusable.ViewCache

/**
 * Adds the brand page's sale page cards to the grid, or a full-row empty view once loading has
 * finished (LoadingStatus.Empty is the in-progress state) without any card.
 * The cards bind through the composition's ViewModelStoreOwner, where [productCardViewModel] lives.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyGridScope.salePageItems(
    telreMex: State<List<ProductCardEntity>>,
    productCardViewModel: ProductCardViewModel,
    loadingStatus: State<LoadingStatus>,
    isBrandInvalid: () -> Boolean,
    columnHeight: State<Int>,
    viewType: MutableState<DisplayMode>,
    viewCollection: ViewCache,
) {
    val cards = telreMex.value
    if (cards.isEmpty()) {
        if (loadingStatus.value != LoadingStatus.Empty) {
            val emptyContent = TelreMexContent(isBrandInvalid, columnHeight)
            item(span = { GridItemSpan(maxLineSpan) }) {
                with(emptyContent) { invoke() }
            }
        }
        return
    }
    val spanOf = PageSpanIndexedLambda(viewType)
    val cardContent = BrandGridItemContent(cards, viewType, viewCollection)
    items(
        count = cards.size,
        key = { index -> ItemKeySelector(index, cards[index]) },
        span = { index -> spanOf(this, index, cards[index]) },
        contentType = ProductCardKey(cards),
    ) { index ->
        with(cardContent) { invoke(index) }
    }
}

/**
 * End of the brand's sale page list: bottom space below the last row, like the brand list's
 * SpacerOfBottomPadding.
 */
@Composable
fun TelreMexFooter() {
    Spacer(modifier = Modifier.height(15.dp))
}
