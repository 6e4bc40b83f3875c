/*
 * Lays out recommended products as a wrapping grid of Android product card views inside a Compose
 * column. The item width comes from the screen width and from the column count and margin in
 * uiSetting. RecommendGridCardViewFactory creates each card, and a ProductCardBinder for that
 * product refreshes it.
 */
package app.recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.marketing.RecommendTracker
import app.productcard3.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGrid(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // An explicit owner wins. Otherwise the composition's owner is used, which can still be null,
    // and then ProductCardBinder binds nothing.
    val viewModelStoreOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val borderMargin: Int = uiSetting.itemBorderMargin
    val columnCount: Int = uiSetting.itemColumnCount
    // Leaves room for columnCount + 1 margins, the two outer paddings plus the gaps between items.
    // For example, 360 dp, 2 columns and a margin of 12 give (360 - 36) / 2 = 162 dp; truncation
    // keeps a full row within the width.
    val itemWidth = (((screenWidth.toFloat() - (columnCount + 1) * borderMargin) / columnCount).toInt()).dp
    val clickHandler = RecommendTracker
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // default is transparent white
            .background(Color(uiSetting.backgroundColor ?: 0xFFFFFF))
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val horizontalPadding = borderMargin.dp
        // The same margin serves as side padding and as both spacings, matching the itemWidth
        // formula.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = horizontalPadding, end = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(horizontalPadding),
        ) {
            // Each product gets its own AndroidView: the factory builds the card, and update binds
            // this product.
            products.forEach { product ->
                AndroidView(
                    factory = RecommendGridCardViewFactory(uiSetting, clickHandler, trackingInfo),
                    modifier = Modifier.width(itemWidth),
                    update = ProductCardBinder(viewModelStoreOwner, lifecycleOwner, product),
                )
            }
        }
    }
}
