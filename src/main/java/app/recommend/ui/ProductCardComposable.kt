package app.recommend.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard2.ProductCardSalePageInfo
import app.productcard3.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView
import productcard.feature.ItemViewClickListener
import ui.reusable.ViewCache

/**
 * One recommended product as a product card view of [itemWidth] dp. The card view is kept in
 * [viewCollection] under the sale page id, so scrolling a carousel back reuses it; it is bound to
 * the sale page the same way the grid's cards are (ProductCardBinder).
 */
@Composable
fun ProductCardEntity.ProductCard(
    modifier: Modifier,
    itemWidth: Int,
    viewCollection: ViewCache,
    salePageTracker: (ProductCardSalePageInfo) -> Unit,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner,
    productClickListener: ItemViewClickListener,
) {
    val product = this
    AndroidView(
        factory = { context ->
            viewCollection.rememberView(product.salePageId) {
                ProductCardGridView(context).apply {
                    shouldShowSalePageGroup = true
                    itemViewClickListener = productClickListener
                    onShoppingCartButtonClickListener = salePageTracker
                }
            }
        },
        modifier = modifier.width(itemWidth.dp),
        update = ProductCardBinder(viewModelStoreOwner, lifecycleOwner, product),
    )
}
