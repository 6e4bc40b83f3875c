/*
 * Renders one recommendation card in a lazy list by hosting an Android card view. The view comes
 * from a shared ViewCache and is wired once, at creation, with click, cart and favorite listeners
 * that each report to the recommendation tracker. On every update the view is released and then
 * bound to the sale page id of the item at this index. Binding only happens when a
 * ViewModelStoreOwner is present.
 */
package app.recommend.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.productcard3.ProductCardEntity
import app.marketing.RecommendTracker
import ui.reusable.ViewCache

internal class RecommendItemComposable(
    private val items: List<ProductCardEntity>,
    private val style: RecommendCustomUISetting,
    private val itemList: List<ProductCardEntity>,
    private val viewFactory: ViewCache,
    private val trackingHelper: RecommendTracker,
    private val trackingInfo: RecommendProductTrackingInfo,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
) {
    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]

        // Only the first item gets a start margin; otherwise only the last one gets an end margin.
        val start = if (index == 0) style.itemBorderMargin.dp else 0.dp
        // The end margin checks the size of itemList, while the item itself is read from items.
        // With 3 entries, index 0 gets only a start margin and index 2 only an end margin. A
        // single item gets just the start margin, because index 0 is excluded here.
        val end = if (index != 0 && index == itemList.size - 1) style.itemBorderMargin.dp else 0.dp
        val itemModifier = Modifier.padding(start = start, end = end)

        AndroidView(
            factory = { context ->
                viewFactory.rememberView(
                    // One key for all cards: any card view that is off screen is reused.
                    viewKey = RecommendProductCardView::class,
                    viewFactory = {
                        RecommendProductCardView(context).apply {
                            itemViewClickListener =
                                ItemClickListener(context, trackingHelper, trackingInfo)
                            onShoppingCartButtonClickListener = {
                                trackingHelper.trackRecommendation(it, trackingInfo)
                            }
                            onFavoriteButtonClickListener = {
                                trackingHelper.trackRecommendation(it, trackingInfo)
                            }
                        }
                    }
                )
            },
            modifier = itemModifier,
            update = { productCardView ->
                productCardView.release()

                viewModelStoreOwner?.let {
                    // Release runs before bind, so a reused view drops its previous binding first.
                    // With no owner, the view stays released and unbound.
                    productCardView.bind(
                        viewModelStoreOwner = it,
                        lifecycleOwner = lifecycleOwner,
                        salePageId = item.salePageId,
                    )
                }
            },
        )
    }
}
