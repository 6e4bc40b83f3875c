/*
 * Two Compose pieces for the right-hand side of a binding status row. NormalButton draws a single
 * label with end padding, and ActionButton lays out a blue label and a chevron glyph side by side
 * in a Row. Neither one handles clicks or alignment itself, so callers supply both through the
 * modifier they pass in.
 */
package brivanor.accountbinding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.IconText
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

@Composable
fun NormalButton(modifier: Modifier, text: String) {
    Text(
        modifier = modifier
            .padding(end = 6.dp),
        text = text,
        color = colorResource(id = ColorRes2.cms_color_black_20),
        fontSize = 14.dp.dpToSp()
    )
}

@Composable
fun ActionButton(modifier: Modifier, text: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2dp end padding separates the label from the chevron, and both use the same hex
        // blue.
        Text(
            modifier = Modifier
                .padding(end = 2.dp),
            text = text,
            color = Color(android.graphics.Color.parseColor("#0279FF")),
            fontSize = 14.dp.dpToSp()
        )

        // The chevron is a text glyph drawn by IconText at 18, larger than the label's 14, with
        // both sizes converted from dp through dpToSp.
        IconText(
            text = stringResource(id = StringRes2.ico_chevron_right),
            color = Color(android.graphics.Color.parseColor("#0279FF")),
            fontSize = 18.dp.dpToSp()
        )
    }
}
