/*
 * Renders a full-width, red, store-stock query button with white label text inside an elevated
 * surface, and forwards taps to the caller's onClick. The square flag switches the button corners
 * between square and slightly rounded.
 */
package storestock.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.resource.ids.StringRes

@Composable
fun QueryStoreStockListButton(
    square: Boolean,
    onClick: () -> Unit
) {
    val cmsColor = ComposeCmsColor.current
    // The 10dp shadow comes only from this surface, because the button's own default and pressed
    // elevations are both set to 0dp below.
    Surface(elevation = 10.dp) {
        Button(
            modifier = Modifier
                .padding(12.dp)
                .height(44.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = cmsColor.redColor,
                contentColor = cmsColor.whiteColor
            ),
            shape = RoundedCornerShape((if (square) 0 else 2).dp),
            elevation = ButtonDefaults.elevation(
                0.dp,
                0.dp
            ),
            onClick = { onClick() }
        ) {
            // The label reads the theme white again, so it stays white even if contentColor is
            // changed.
            Text(
                text = stringResource(StringRes.store_stock_get_store),
                fontSize = 15.dp.dpToSp(),
                color = ComposeCmsColor.current.whiteColor
            )
        }
    }
}
