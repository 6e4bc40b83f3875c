/*
 * Defines four composable lambdas that emit nothing, usable as empty bottom sheet slots.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * Each val holds one lambda instance, reused wherever it is referenced.
 */
internal val emptyBottomSheetHeader: @Composable () -> Unit = @Composable {
}

internal val emptyBottomSheetContent: @Composable () -> Unit = @Composable {
}

internal val emptyBottomSheetBody: @Composable () -> Unit = @Composable {
}

internal val emptyBottomSheetFooter: @Composable () -> Unit = @Composable {
}
