/*
 * Draws the top app bar in the CMS primary color and fills it with TopAppBarContent. That content
 * receives the current context, the color set, the wallet launcher and whether the composable is
 * running in preview.
 */
package app.quasatra.ui

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.compose.common.ComposeCmsColor
import app.wallet.WalletLauncher

class AppBarContent(private val walletLauncher: WalletLauncher) {

    @Composable
    operator fun invoke() {
        val isPreview = LocalInspectionMode.current
        val context = LocalContext.current
        val cmsColor = ComposeCmsColor.current
        TopAppBar(
            backgroundColor = cmsColor.primaryColor
        ) {
            with(TopAppBarContent(cmsColor, isPreview, context, walletLauncher)) { invoke() }
        }
    }
}
