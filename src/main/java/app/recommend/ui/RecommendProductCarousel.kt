/*
 * Shows recommended products as a horizontally scrolling row of product cards. The lifecycle owner
 * and view model store owner are resolved once per composition and shared by every card. Each card
 * gets a ProductTrackingHandler as its sale page tracker and a ProductClickListener for taps,
 * which tracks and then navigates. Both are built from the same tracker and tracking info.
 */
package app.recommend.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import app.marketing.RecommendTracker
import app.productcard3.ProductCardEntity
import ui.reusable.ViewCache

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

@Composable
fun RecommendProductCarousel(products: List<ProductCardEntity>,
                             uiSetting: RecommendCustomUISetting,
                             trackingInfo: RecommendProductTrackingInfo,
                             viewCollection: ViewCache,
                             viewModelStoreOwner: ViewModelStoreOwner?) {
    val localOwner = LocalLifecycleOwner.current
    // An owner passed in by the caller is used first. Otherwise the composition's current owner is
    // used, which may itself be null.
    val localViewModelStoreOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val localContext = LocalContext.current
    // RecommendTracker is referenced as an object, not created per card, so every card reports
    // through the same tracker.
    val tracker = RecommendTracker

    // Items are keyed by salePageId, so Compose keeps each item's state with its product when the
    // list changes. Duplicate salePageIds in products would make LazyRow throw. Card width comes
    // from uiSetting.cardWidth, and new tracking and click handlers are created whenever an item
    // recomposes.
    LazyRow(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = {
            items(
                count = products.size,
                key = { index -> products.get(index).salePageId },
                itemContent = { index ->
                    products[index].ProductCard(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        itemWidth = uiSetting.cardWidth,
                        viewCollection = viewCollection,
                        salePageTracker = ProductTrackingHandler(tracker, trackingInfo),
                        viewModelStoreOwner = localViewModelStoreOwner,
                        lifecycleOwner = localOwner,
                        productClickListener = ProductClickListener(LocalContext.current,
                            tracker,
                            recommendProductTrackingInfo =
                            trackingInfo)
                    )
                }
            )

        })
}
