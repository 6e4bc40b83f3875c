/*
 * Composable lambdas for a drawer: one renders Drawer(), and the others are fixed text labels.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val drawerContent: @Composable () -> Unit = @Composable {
    Drawer()
}

/**
 * The RowScope receiver means these labels can only be invoked inside a Row scope, and each emits
 * one Text with a fixed string.
 */
internal val navigateDcProductPageLabel: @Composable RowScope.() -> Unit = @Composable {
    Text("navigate DC Page 商品頁")
}

internal val goToDcPageALabel: @Composable RowScope.() -> Unit = @Composable {
    Text("Go to DC Page A")
}

internal val goToOldPageALabel: @Composable RowScope.() -> Unit = @Composable {
    Text("Go to Old Page A")
}

internal val closeDrawerLabel: @Composable RowScope.() -> Unit = @Composable {
    Text("close drawer")
}
