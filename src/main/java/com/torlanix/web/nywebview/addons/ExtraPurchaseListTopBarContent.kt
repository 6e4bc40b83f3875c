/*
 * Draws the extra-purchase list top bar with the page title and the current navigation icon, and
 * routes back and close taps to their actions.
 */
package com.torlanix.web.nywebview.addons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.compose.common.TopAppBarComposables

internal class ExtraPurchaseListTopBarContent(
    private val activity: AddOnsExtraPurchaseListWebActivity
) {
    @Composable
    operator fun invoke() {
        // observeAsState yields null until title holds a value, which shows as an empty title.
        val title = activity.viewModel.title.observeAsState().value
        TopAppBarComposables.styleTopAppBar(
            title = title ?: "",
            navigationIcon = activity.navigationState.value,
            onNavigationClick = ExtraPurchaseListBackAction(activity),
            onCloseClick = ExtraPurchaseListCloseAction(activity),
        )
    }
}
