/*
 * Turns scaffold info of type T into a composable slot.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

interface ScaffoldUIContent <T : DCScaffoldUIInfo>{
    @Composable
    fun scaffold(info:T): @Composable () -> Unit
}
