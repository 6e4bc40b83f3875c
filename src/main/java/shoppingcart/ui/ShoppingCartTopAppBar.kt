/*
 * Draws the shopping cart's top app bar in Compose, using colors from the CMS color scheme. It has
 * a bold title, a tappable icon-font glyph on the left for the current back icon, and a hidden 40
 * dp long-press target on the right. Back taps and long presses go up through the onBackClick and
 * onDebug callbacks.
 */
package shoppingcart.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.promotion.StringRes2
import headerback.HeaderBackIcon

/**
 * The opt-in is needed because combinedClickable is marked as an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShoppingCartTopAppBar(
    icon: HeaderBackIcon,
    title: String,
    onBackClick: () -> Unit,
    onDebug: () -> Unit
) {
    // This is read once from the composition local, so the title, the icon and the background
    // share the same scheme.
    val cmsColor = ComposeCmsColor.current
    // This is the Material 2 TopAppBar, which takes backgroundColor, while Text comes from
    // Material 3.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = cmsColor.secondaryColor,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = {
            Text(
                text = when (icon) {
                    // Icons are glyphs in the icon font, so the text is a string resource drawn
                    // with iconFontFamily.
                    HeaderBackIcon.Back -> stringResource(id = StringRes2.ico_chevron_left)
                    HeaderBackIcon.Close -> stringResource(id = StringRes2.ico_close)
                    // Nothing shows empty text, but the 12 dp padded area still takes clicks and
                    // calls onBackClick.
                    HeaderBackIcon.Nothing -> ""
                },
                fontFamily = iconFontFamily(),
                color = cmsColor.secondaryColor,
                fontSize = 20.dp.dpToSp(),
                modifier = Modifier
                    .padding(12.dp)
                    .noIndicationClickable(true) {
                        onBackClick()
                    }
            )
        },
        actions = {
            val interactionSource = remember { MutableInteractionSource() }
            // Invisible touch area; only a long press does something (opens debug).
            Spacer(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .combinedClickable(
                        onClick = { },
                        onLongClick = {
                            onDebug()
                        },
                        indication = null,
                        interactionSource = interactionSource
                    )
            )
        },
        backgroundColor = cmsColor.primaryColor,
    )
}
