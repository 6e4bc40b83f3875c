/*
 * Picks an icon glyph and a colour from the selected and success flags and draws them with
 * IconText. The default size is a fixed 16.dp converted to sp.
 */
package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes
import app.resource.ids.StringRes

@Composable
fun IconTextCheckBoxButton(
    modifier: Modifier = Modifier,
    selected: Boolean = true, success: Boolean = false,
    fontSize: TextUnit = dpToSp(16.dp)
) {
    // Only selected together with success gives the success glyph; both other cases give the radio
    // glyph.
    val text =
        if (!selected) stringResource(id = StringRes.ico_radio_button) else if (success) stringResource(
            id = StringRes.ico_success
        ) else stringResource(id = StringRes.ico_radio_button)
    // The colour has three outcomes: unselected gives black_865, selected with success gives
    // regularBlue, and selected without success gives black_40.
    val color = if (!selected) colorResource(id = ColorRes.cms_color_black_865) else if (success) colorResource(
        id = ColorRes.cms_color_regularBlue
    ) else colorResource(id = ColorRes.cms_color_black_40)
    IconText(modifier = modifier, text = text, color = color, fontSize = fontSize)
}
