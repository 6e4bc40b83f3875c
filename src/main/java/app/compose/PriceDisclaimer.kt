/*
 * Shows a price disclaimer as one row: a warning glyph drawn from a string resource, then the
 * disclaimer wording. Both use the same light black color and a 13dp-derived font size, laid out
 * from the start and centered vertically.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.IconText
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import startup.StartupStrings

@Composable
fun PriceDisclaimer(
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a text glyph rendered through IconText, and the 5dp end padding is the only
        // gap between it and the wording.
        IconText(
            modifier = Modifier.padding(end = 5.dp),
            text = stringResource(id = StringRes2.ico_warning),
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = 13.dp.dpToSp(),
        )
        // The wording matches the icon's color and size so the two read as one line. Its modifier
        // is the default and adds nothing.
        Text(
            text = stringResource(id = StartupStrings.currency_price_disclaimer_wording),
            modifier = Modifier,
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = 13.dp.dpToSp(),
        )
    }
}
