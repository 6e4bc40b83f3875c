// Stand-in for androidx.compose.material.TopAppBar (compose-material M2, not served): the M2 app bar
// layout (56.dp high; navigation icon slot, title, actions) on the M2 Surface stand-in.
package androidx.compose.material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val AppBarHeight = 56.dp
private val AppBarHorizontalPadding = 4.dp
private val TitleIconModifier = Modifier.fillMaxHeight().width(72.dp - AppBarHorizontalPadding)
private val TitleInsetWithoutIcon = Modifier.width(16.dp - AppBarHorizontalPadding)
/**
 * The title gets this fixed style, the default h6 values, where compose-material reads
 * MaterialTheme.typography.h6, so a theme's own h6 has no effect here.
 */
private val TitleStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 20.sp, letterSpacing = 0.15.sp)

object AppBarDefaults {
    val TopAppBarElevation = 4.dp
    val ContentPadding = PaddingValues(start = AppBarHorizontalPadding, end = AppBarHorizontalPadding)
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = MaterialTheme.colors.contentColorFor(backgroundColor).takeOrElse { LocalContentColor.current },
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    TopAppBar(modifier, backgroundColor, contentColor, elevation, AppBarDefaults.ContentPadding) {
        if (navigationIcon == null) {
            Spacer(TitleInsetWithoutIcon)
        } else {
            Row(TitleIconModifier, verticalAlignment = Alignment.CenterVertically) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlphaLevels.high, content = navigationIcon)
            }
        }
        Row(
            Modifier.fillMaxHeight().weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProvideTextStyle(value = TitleStyle) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlphaLevels.high, content = title)
            }
        }
        CompositionLocalProvider(LocalContentAlpha provides ContentAlphaLevels.medium) {
            Row(
                Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        }
    }
}

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = MaterialTheme.colors.contentColorFor(backgroundColor).takeOrElse { LocalContentColor.current },
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(color = backgroundColor, contentColor = contentColor, elevation = elevation, modifier = modifier) {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlphaLevels.medium) {
            Row(
                Modifier.fillMaxWidth().padding(contentPadding).height(AppBarHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
