/*
 * Draws a 48dp-high row for the LINE account binding, with a tinted LINE icon and the user name on
 * the left and a status button on the right. When the status is bound, the button is a plain
 * label. Otherwise it is an action button whose click runs the given listener. The outer Box lets
 * the button sit over the end of the row through CenterEnd alignment, while the Row holds the icon
 * and the name.
 */
package brivanor.accountbinding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.resource.ids.StringRes

/**
 * status supplies userName and isBound; lineBindingClickListener is called only from the unbound
 * button.
 */
@Composable
fun LineStatus(status: AccountBindingStatusWrapper, lineBindingClickListener: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 12.dp, end = 12.dp)
    ) {
        // The Row fills only the height and wraps its width, so the white background covers just
        // the icon and the name.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(color = Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 6dp end padding sits inside the 28dp size, shrinking the drawn icon to leave a
            // gap before the name.
            Image(
                painter = painterResource(id = DrawableRes.icon_line_login),
                contentDescription = "Line",
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .padding(end = 6.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colorResource(id = ColorRes.line_btn_normal))
            )
            val userNameColor = colorResource(id = ColorRes.cms_color_black)
            Text(
                text = status.userName.ifEmpty { "LINE" },
                modifier = Modifier.align(Alignment.CenterVertically),
                color = userNameColor,
                fontSize = 14.dp.dpToSp()
            )
        }

        if (status.isBound) {
            NormalButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                text = stringResource(id = StringRes.member_zone_account_binding_already_bound)
            )
        } else {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noIndicationClickable(true) { lineBindingClickListener() },
                text = stringResource(id = StringRes.member_zone_account_binding_bind)
            )
        }
    }
}
