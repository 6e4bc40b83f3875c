package webview.redirect

import app.wallet.WalletLauncher

/**
 * Holds the [WalletLauncher] used by the redirect handlers.
 */
class RedirectHost(val launcher: WalletLauncher)
