/*
 * Provides a ContentListContent to a composable subtree, either a given value or the shared empty
 * instance.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

val defaultContentListContent = ContentListContent()
/**
 * Has no default value: reading it without an enclosing provider throws, so wrap content in one of
 * the providers below.
 */
val LocalContentListContent = compositionLocalOf<ContentListContent> { error("LocalContentListContent error") }

@Composable
fun ContentListContextProvider(
    value: ContentListContent,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentListContent provides value) {
        content()
    }
}

@Composable
fun EmptyContentListContextProvider(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentListContent provides ContentListContent.empty) {
        content()
    }
}
