/*
 * Compose screen that places the web view in a Scaffold. The top bar is either a wallet app bar or
 * a titled web-view bar, a wallet bar sits at the bottom, and the web view fills the space between
 * them. Title-bar buttons go to the caller's callbacks or reload the current page, and the web
 * view reports attachment through onNavigate.
 */
package quasatra

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.quasatra.ui.AppBarContent
import app.quasatra.ui.BottomBarContent
import app.wallet.WalletLauncher
import app.webview2.NyComposeWebView
import unnamed.DcWebViewTopAppBar
import webviewmodel.WebViewModel

@Composable
fun DCWebViewContent(
    controller: WebViewModel,
    showWallet: Boolean,
    walletLauncher: WalletLauncher,
    onNavigate: () -> Unit = {},
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
    onTopBarAction: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            if (showWallet) {
                // AppBarContent is built from the launcher and then invoked to emit the bar, so
                // when showWallet is true the page title is never observed.
                AppBarContent(walletLauncher)()
            } else {
                // The title is an empty string until the title LiveData holds a value.
                val title = controller.title.observeAsState().value ?: ""
                DcWebViewTopAppBar(
                    title = title,
                    onMenuClick = remember(onPrimaryAction, onSecondaryAction) {
                        // Keyed on both lambdas, so the same CombinedCallback is reused across
                        // recompositions until either callback changes.
                        CombinedCallback(onPrimaryAction, onSecondaryAction)
                    },
                    onRefreshClick = ReloadCurrentUrl(controller),
                    onCloseClick = remember(onTopBarAction) { ForwardingCallback(onTopBarAction) },
                )
            }
        },
        bottomBar = {
            BottomBarContent(walletLauncher)()
        },
        content = { padding ->
            NyComposeWebView(
                controller = controller,
                modifier = Modifier.padding(top = padding.calculateTopPadding(), bottom = 56.dp),
                onAttached = remember(onNavigate) { NavigationCallback(onNavigate) },
            )
        },
    )
}
