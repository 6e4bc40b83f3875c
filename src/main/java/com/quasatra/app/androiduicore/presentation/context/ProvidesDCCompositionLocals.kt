/*
 * Provides the scaffold UI provider and the optional icon font family as composition locals. It
 * then wraps the content in a skeleton host that starts in the Show state.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider

/**
 * Scaffold项目的LocalScaffoldUIContent
 */
val LocalScaffoldUIContent =
    compositionLocalOf<ScaffoldUIProvider> { error("LocalScaffoldUIContent error") }

/**
 * Scaffold项目的IconFontFamily
 */
val LocalIconFontFamily =
    compositionLocalOf<IconFontFamily?> { null }

@Composable
fun ProvidesDCCommonCompositionLocals(
    scaffoldUIContent: ScaffoldUIProvider,
    family: IconFontFamily?,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalScaffoldUIContent provides scaffoldUIContent,
        LocalIconFontFamily provides family
    ) {
        // Because the host starts as Show, the skeleton overlay covers the content until a
        // descendant calls dismiss() on LocalSkeletonHost.
        ProvideSkeletonHost(SkeletonState.Show) {
            content.invoke()
        }
    }

}
