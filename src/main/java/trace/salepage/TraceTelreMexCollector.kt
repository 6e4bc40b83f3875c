/*
 * Applies each mapped favorite list to the fragment. It toggles the empty view and replaces the
 * adapter items. It stores one product card entity per item, keyed by sale page id, and refreshes
 * the cards. It then passes the list, which may be null, to the favorite store.
 */
package trace.salepage

import android.view.View
import app.location.FavoriteStore
import app.image.StringUtils
import app.productcard3.ProductCardEntity
import com.torlanix.trace.TraceTelreMexFragment
import favorite.data.FavoriteData
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

internal class TraceTelreMexCollector(
    private val fragment: TraceTelreMexFragment,
    ) : FlowCollector<List<FavoriteData>?> {
    override suspend fun emit(value: List<FavoriteData>?) {
        // The view is hidden first, so a null list leaves it hidden and only a non-null empty list
        // shows it.
        fragment.binding!!.emptyView.hide()
        if (value != null) {
            if (value.isNotEmpty()) {
                fragment.binding!!.emptyView.hide()
            } else {
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            }
            fragment.mAdapter.items = value.toMutableList()
            for (traceItem in value) {
                // Items without a sale page id all use key 0, so a later such item overwrites an
                // earlier one's entity.
                val salePageId = traceItem.salePageId ?: 0
                // Missing prices and points become zero, a missing title or picture becomes an
                // empty string, and the sold-out and coming-soon flags are set to false.
                fragment.pageState[salePageId] = ProductCardEntity(
                    salePageId = salePageId,
                    title = traceItem.title ?: "",
                    multiplePicUrls = emptyList(),
                    singlePicUrl = traceItem.picUrl?.let { StringUtils.ensureHttps(it) } ?: "",
                    price = traceItem.price ?: BigDecimal.ZERO,
                    suggestPrice = traceItem.suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = traceItem.priceDisplayType,
                    pairsPrice = traceItem.pairsPrice ?: BigDecimal.ZERO,
                    pairsPoint = traceItem.pairsPoint ?: 0,
                    displayTags = traceItem.displayTags ?: emptyList(),
                    isSoldOut = false,
                    isComingSoon = false,
                    sellingStartDateTime = traceItem.sellingStartDateTime,
                    pricePromotion = traceItem.promotionPrices ?: emptyList(),
                    listingStartDateTime = traceItem.listingStartDateTime,
                    isShowSellingStartDateTime = traceItem.isShowSellingStartDateTime,
                    enableIsComingSoon = traceItem.enableIsComingSoon,
                    metaFields = traceItem.metafields,
                )
            }
            fragment.viewModel?.refreshProductCards()
            fragment.mAdapter.notifyDataSetChanged()
        }
        // Runs for a null list as well, passing null on to the store.
        FavoriteStore(fragment.activity).replaceFavorites(value)
    }
}
