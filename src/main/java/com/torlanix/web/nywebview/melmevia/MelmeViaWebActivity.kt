package com.torlanix.web.nywebview.melmevia

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.customui.topbar.CustomUITopBarView
import app.compose.common.TopAppBarComposables
import app.melmevia.MelmeViaWebViewListener
import app.routeargs.RouteArgsLazy
import app.wallet.ActivityHelperObserver
import app.wallet.WalletLauncher
import app.webview2.NyComposeWebView
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.MelmeViaWebActivityArgs
import webviewmodel.WebViewModel

/**
 * Live-buy (MelmeVia) web screen: loads the url from [MelmeViaWebActivityArgs] in a web view under
 * a top app bar showing the page title. Wallet page requests from the page go through
 * [titleLazy], the activity's wallet launcher (see app.melmevia.MelmeViaWebViewListener).
 */
class MelmeViaWebActivity : NyBaseActionBarActivity() {

    private val webViewController = WebViewModel()

    private val args by RouteArgsLazy(MelmeViaWebActivityArgs::class) {
        intent?.let { it.extras ?: error("Activity $this has null extras") }
            ?: error("Activity $this has null intent")
    }

    private val walletHelper = ActivityHelperObserver(this)

    /** The wallet launcher, built on first use. */
    val titleLazy: Lazy<WalletLauncher> = lazy { walletHelper.walletNavigator }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back goes through the web history first, then closes the screen.
            if (!webViewController.goBack()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backCallback)

        setContent {
            Scaffold(
                topBar = {
                    val title by webViewController.title.observeAsState()
                    Column {
                        TopAppBarComposables.styleTopAppBar(
                            title = title ?: "",
                            onNavigationClick = { onBackPressedDispatcher.onBackPressed() },
                            onCloseClick = { finish() },
                        )
                        // The shop's top bar, as the other screens have it: its wallet item goes to the wallet launcher.
                        AndroidView(
                            factory = { context ->
                                CustomUITopBarView(context).apply { setWalletItemClickListener(MelmeViaWebViewListener(this@MelmeViaWebActivity)) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                },
            ) { padding ->
                NyComposeWebView(
                    controller = webViewController,
                    modifier = Modifier.padding(padding),
                    onAttached = { webViewController.loadUrl(args.url) },
                )
            }
        }
    }
}
