/*
 * A single composable lambda that emits nothing, for empty dialog content.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

internal val emptyDialogContent: @Composable () -> Unit = @Composable {
}
