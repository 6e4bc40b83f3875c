/*
 * Three composable lambdas that emit nothing, serving as empty top bar, bottom bar and content
 * slots.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

internal val emptyScaffoldTopBar: @Composable () -> Unit = @Composable {
}

internal val emptyScaffoldBottomBar: @Composable () -> Unit = @Composable {
}

internal val emptyScaffoldContent: @Composable () -> Unit = @Composable {
}
