/*
 * Gives composables inside NavigationProvider a NavigationContext built from its arguments through
 * LocalNavigationContext. Reading that local with no provider above it throws.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope

import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter

import kotlinx.coroutines.CoroutineScope

/**
 * Every field is null, unlike the context NavigationProvider supplies.
 */
val defaultNavigationContext = NavigationContext(null, null, null, null, null)

@Composable
fun NavigationProvider(
    appId: String,
    paths: Set<String>,
    eventEmitter: IEventEmitter,
    navigator: Navigator,
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable () -> Unit
) {
    // A new context is built on every recomposition. The default scope is remembered for this
    // composition and is cancelled when the provider leaves it.
    val context = NavigationContext(paths, scope, eventEmitter, appId, navigator)
    CompositionLocalProvider(LocalNavigationContext provides context) {
        content()
    }
}

val LocalNavigationContext = compositionLocalOf<NavigationContext> {
    error("LocalNavigationContext error")
}
