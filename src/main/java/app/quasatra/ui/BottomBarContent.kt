/*
 * Embeds the View-based NyBottomNavigationView in Compose at full width and content height.
 * AndroidView runs the factory once, when the view enters composition, so later recompositions
 * reuse the same view.
 */
package app.quasatra.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.wallet.WalletLauncher

class BottomBarContent(private val walletLauncher: WalletLauncher) {

    @Composable
    operator fun invoke() {
        AndroidView(
            factory = BottomNavigationViewFactory(walletLauncher),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }
}
