/*
 * Draws an empty-result state as a vertical Column: an image, an 8 dp gap, then a message from
 * string resources, all centred horizontally.
 */
package scan.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.promotion.StringRes2

@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the Column, so vertical centring shows only when that
    // modifier gives the Column more height than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width is fixed at 160 dp, and ContentScale.Fit scales the drawable into that box while
        // keeping its aspect ratio.
        Image(
            modifier = Modifier.width(160.dp),
            painter = painterResource(id = DrawableResources.no_result),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Font size comes from 15.dp through dpToSp rather than from an sp literal, and the colour
        // comes from a resource.
        Text(
            text = stringResource(id = StringRes2.no_matching_listings),
            fontSize = 15.dp.dpToSp(),
            color = colorResource(id = ColorRes2.cms_color_black_20)
        )
    }
}
