/*
 * Shows a WebViewContainer inside Compose, with a centered spinner on top while the controller's
 * progress LiveData has no value or is below 100. A DisposableEffect keyed on the container binds
 * the controller and then calls onAttached. When the effect leaves composition, WebViewDisposable
 * destroys the web view and then calls onDispose.
 */
package app.webview2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import webviewmodel.WebViewModel

@Composable
fun NyComposeWebView(
    controller: WebViewModel,
    modifier: Modifier = Modifier,
    onAttached: () -> Unit = {},
    onDispose: () -> Unit = {}
) {
    // This is null until the LiveData has a value, and the check below treats null as 0.
    val progress by controller.progress.observeAsState()
    val context = LocalContext.current
    // remember keeps this one container across recompositions, so the AndroidView factory hands
    // back the same web view each time.
    val webView = remember { WebViewContainer(context) }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { webView },
            modifier = Modifier.fillMaxSize()
        )
        // Spinner until the page is fully loaded
        if (progress ?: 0 < 100) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colors.secondaryVariant,
                strokeWidth = 6.dp
            )
        }
    }

    DisposableEffect(webView) {
        webView.bindController(controller)
        onAttached()
        return@DisposableEffect WebViewDisposable(webView, onDispose)
    }
}
