/*
 * Draws the top app bar row: a tappable menu glyph followed by a hosted CustomUITopBarView. The
 * glyph is the ico_menu string at 20.dp converted to sp, in the icon font, or in the default font
 * when useDefaultFont is true. Tapping it runs NavigateToWalletLambda. The embedded view comes
 * from WalletViewFactory with the shared WalletLauncher.
 */
package app.quasatra.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.promotion.StringRes2
import app.wallet.WalletLauncher

class TopAppBarContent(
    private val colors: ComposeCmsColor,
    private val useDefaultFont: Boolean,
    private val context: Context,
    private val walletLauncher: WalletLauncher,
) {
    @Composable
    operator fun RowScope.invoke() {
        val menuContentDescription = stringResource(StringRes2.ico_menu)
        Text(
            text = menuContentDescription,
            modifier = Modifier
                .padding(12.dp)
                .noIndicationClickable(enabled = true, onClick = NavigateToWalletLambda(context)),
            color = colors.secondaryColor,
            fontSize = 20.dp.dpToSp(),
            fontFamily = if (!useDefaultFont) iconFontFamily() else null,
        )
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
        // AndroidView calls the factory to create the view, and the modifier stretches it to full
        // width with wrapped height, centered vertically.
        AndroidView(
            factory = WalletViewFactory(walletLauncher),
            modifier = modifier,
        )
    }
}
