/*
 * Shows a scrollable list of brands in Compose, where each entry is either a brand row or a
 * section header. BrandListView reads the list from a State and passes it to ScrollListWithAnchor,
 * which runs the item lambda with each item as receiver along with its index. Clicking a brand row
 * first sends an analytics sidebar-click event and then opens the brand sale page. BrandItemView
 * draws a logo, or a default drawable, next to the name. BrandListHeader draws bold label text,
 * and a fixed spacer follows the last item.
 */
package productbrand.list.ui

import analytics.AnalyticsTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import product.brand.BrandDisplayData
import product.brand.BrandListItem
import com.torlanix.base.router.args.brands.BrandSalePageArg
import image.BrandImage
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import app.scrolllist.ScrollItem
import app.scrolllist.ScrollListWithAnchor
import app.share.NavTarget
import app.startup3.DrawableResources
import theme.AppColors
import util.StringUtils

@Composable
fun BoxScope.BrandListView(brandListState: State<List<BrandListItem>>) {
    ScrollListWithAnchor(
        modifier = Modifier.padding(horizontal = 15.dp),
        data = brandListState,
        ScrollItem.EmptyItem,
    ) { index ->
        when (val item = this) {
            is BrandListItem.BrandItem -> {
                // The context is read here, during composition, because the click handler runs
                // later, outside composition, where LocalContext cannot be read.
                val context = LocalContext.current

                fun onBrandItemClick() {
                    // The analytics call comes before navigation. Its URL argument is built from a
                    // NavTarget with the same id and name, and is kept apart from the route that
                    // is actually navigated to below.
                    AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(
                        context.getString(StringRes2.fa_brand_overview_item),
                        item.brand.brandId,
                        item.brand.displayName,
                        context.getString(StringRes2.fa_brand_overview),
                        custom_dimension_name = null,
                        NavTarget.BrandSaleTarget(
                            item.brand.brandId,
                            item.brand.displayName,
                        ).buildUrl(),
                    )

                    item.brand.let {
                        // Only the brand id is passed to the sale page; sort mode and category
                        // stay null for a plain brand visit.
                        RouteMetaFactory.brandSalePageRoute(
                            BrandSalePageArg(
                                brandId = it.brandId,
                                sortMode = null,
                                categoryId = null,
                            ),
                        ).navigate(
                            context = context,
                            callBack = null,
                        )
                    }
                }
                // No modifier is passed, so BrandItemView applies its default empty Modifier to
                // the logo image.
                BrandItemView(
                    brand = item.brand,
                    onClick = {
                        onBrandItemClick()
                    },
                )
            }

            is BrandListItem.HeaderItem -> {
                // Each header draws a 1dp full-width divider above its label, which separates it
                // from the brand rows before it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AppColors.divider,
                )
                // The 16.dp font size is passed as Dp and converted to sp inside BrandListHeader.
                BrandListHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .height(28.dp),
                    text = item.label,
                    fontSize = 16.dp,
                )
            }
        }

        // Extra space below the last item of the list
        if (index == brandListState.value.lastIndex) {
            // The index is compared with the lastIndex of the current list. With 5 items, only
            // index 4 gets the spacer. An empty list has lastIndex -1, so no spacer is added.
            SpacerOfBottomPadding()
        }
    }
}

@Composable
fun BrandItemView(modifier: Modifier = Modifier, brand: BrandDisplayData, onClick: () -> Unit) {
    // The row always builds a fresh Modifier. The modifier parameter only reaches the remote logo
    // image in the else branch.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable(enabled = true, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or empty logo falls back to the bundled drawable at its own size, without the
        // 32dp size or the rounded clip.
        if (StringUtils.isNullOrEmpty(brand.displayLogo)) {
            Image(
                painter = painterResource(
                    DrawableResources.logo_default_brand,
                ),
                contentDescription = "defaultLogo",
            )
        } else {
            // A remote logo is fixed at 32x32dp, fitted inside that box and clipped to 4dp
            // corners.
            BrandImage(
                imageUrl = brand.displayLogo,
                modifier = modifier
                    .height(32.dp)
                    .width(32.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentDescription = brand.displayName,
                contentScale = ContentScale.Fit,
            )
        }

        // Long names wrap to two lines, and anything beyond that ends in an ellipsis.
        Text(
            text = brand.displayName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun BrandListHeader(modifier: Modifier = Modifier, text: String, fontSize: Dp = 14.dp) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // Dp.toSp divides by the font scale, so the text keeps the given dp size whatever the
        // user's font setting. At font scale 2, 16.dp becomes 8.sp.
        Text(text = text, fontSize = with(LocalDensity.current) { fontSize.toSp() }, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun SpacerOfBottomPadding() {
    // Adds a 15dp gap below the final list item.
    Spacer(modifier = Modifier.height(15.dp))
}
