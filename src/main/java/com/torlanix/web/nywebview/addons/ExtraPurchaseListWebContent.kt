/*
 * Renders the extra-purchase list as a Compose web view on the activity's view model, padded by
 * the scaffold insets. ExtraPurchaseListWebSetupAction runs once the view is attached.
 */
package com.torlanix.web.nywebview.addons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.webview2.NyComposeWebView

internal class ExtraPurchaseListWebContent(
    private val activity: AddOnsExtraPurchaseListWebActivity
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        NyComposeWebView(
            activity.viewModel,
            onAttached = ExtraPurchaseListWebSetupAction(activity),
            modifier = Modifier.padding(contentPadding)
        )
    }
}
