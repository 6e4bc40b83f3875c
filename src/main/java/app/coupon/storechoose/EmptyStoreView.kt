/*
 * Draws a placeholder for an empty store search result. It stacks an illustration, a larger
 * message line and a smaller hint line in one column, centered horizontally and anchored to the
 * top. All strings, colors and the image come from resource IDs.
 */
package app.coupon.storechoose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.common.dpToSp
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources

/**
 * Callers size and place the view through modifier. The children only add top padding, so the gaps
 * between them come from those paddings, not from the column's arrangement.
 */
@Composable
fun EmptyStoreView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is fixed at 160 dp and the image uses ContentScale.Fit, so its height follows
        // the drawable's aspect ratio.
        Image(
            painterResource(DrawableResources.no_result),
            "TeltaDorEmptyView",
            modifier = Modifier
                .padding(top = 90.dp)
                .width(160.dp),
            contentScale = ContentScale.Fit
        )
        // Font sizes are given in dp and converted with dpToSp. For example, 16 dp here against 12
        // dp in the hint below.
        Text(
            stringResource(CouponStrings.coupon_store_selector_search_no_result),
            Modifier.padding(top = 8.dp),
            color = colorResource(ColorRes2.cms_color_black_20),
            fontSize = 16.dp.dpToSp()
        )
        Text(
            stringResource(CouponStrings.coupon_store_selector_search_hint),
            Modifier.padding(top = 5.dp),
            color = colorResource(ColorRes2.cms_color_black_40),
            fontSize = 12.dp.dpToSp()
        )
    }
}
