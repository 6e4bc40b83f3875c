/*
 * Renders a horizontally scrolling row of add-on product cards in Compose, each card being a
 * classic Android ProductCardView hosted through AndroidView. AddOnsViewFactory gets the view from
 * the shared ViewCache, and AddOnsViewBinder, rebuilt for every item on each composition, rebinds
 * that view to its item's sale page. A trailing see-all tile is added when the list is partial,
 * and it forwards taps to carouselClick.
 */
package app.product.addons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.compose.common.dpToSp
import app.productcard3.ProductCardEntity
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.promotion.StringRes2
import ui.reusable.ViewCache

@Composable
fun AddOnsCarousel(
    position: Int,
    productsTotalCount: Int,
    products: List<ProductCardEntity>,
    viewCollection: ViewCache,
    viewModelStoreOwner: ViewModelStoreOwner?,
    carouselClick: () -> Unit = { },
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A null owner argument falls back to the composition's owner, which can itself be null; in
    // that case the binder releases the card without binding it.
    val localViewModelStoreOwner =
        viewModelStoreOwner ?: LocalViewModelStoreOwner.current

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items are keyed by salePageId, so Compose keeps each card's view tied to its product
        // when the list reorders; two products that share a salePageId would make LazyRow throw on
        // the duplicate key.
        itemsIndexed(
            items = products,
            key = { _, item -> item.salePageId },
        ) { _, item ->
            AndroidView(
                factory = AddOnsViewFactory(viewCollection, position),
                update = AddOnsViewBinder(localViewModelStoreOwner, lifecycleOwner, item),
            )
        }

        // A trailing "see all" entry when only part of the products is shown
        if (productsTotalCount != products.size) {
            // The tile appears whenever the counts differ, not only when fewer products are shown:
            // a total of 12 with 10 products adds it, and a total of 0 with 3 products adds it
            // too.
            item {
                Column(
                    modifier = Modifier
                        .padding(end = 31.dp)
                        .clickable { carouselClick() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = DrawableResources.see_all),
                        contentDescription = "See all",
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .width(25.dp).height(25.dp),
                    )
                    Text(
                        text = stringResource(id = StringRes2.see_all_add_ons),
                        color = colorResource(id = ColorRes2.cms_color_black),
                        fontSize = 12.dp.dpToSp()
                    )
                }
            }
        }
    }
}
