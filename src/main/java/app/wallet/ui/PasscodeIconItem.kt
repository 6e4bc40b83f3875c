/*
 * Builds a lazy-list item that draws the passcode icon tinted with the given ARGB color int, faded
 * for indices at or after selectedIndex.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * With selectedIndex 2, items 0 and 1 draw fully opaque and every later index draws at 0.4 alpha.
 */
internal fun PasscodeIconItem(
    selectedIndex: Int,
    color: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val alpha = if (index >= selectedIndex) 0.4f else 1f
    Image(
        painter = painterResource(id = R.drawable.icon_wallet_password),
        contentDescription = "",
        alpha = alpha,
        colorFilter = ColorFilter.tint(Color(color))
    )
}
