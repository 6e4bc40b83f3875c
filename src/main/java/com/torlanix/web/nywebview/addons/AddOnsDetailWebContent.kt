/*
 * Renders the add-ons detail page as a Compose web view bound to the activity's view model and
 * padded by the scaffold insets. AddOnsDetailWebSetupAction runs once the view attaches.
 */
package com.torlanix.web.nywebview.addons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.webview2.NyComposeWebView

internal class AddOnsDetailWebContent(
    private val activity: AddOnsDetailWebActivity
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        NyComposeWebView(
            activity.viewModel,
            onAttached = AddOnsDetailWebSetupAction(activity),
            modifier = Modifier.padding(contentPadding)
        )
    }
}
