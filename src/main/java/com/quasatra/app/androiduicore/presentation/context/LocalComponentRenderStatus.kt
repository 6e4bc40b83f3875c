/*
 * Makes a component render status handler available to composables through a composition local.
 * The provider builds one handler from onRender and exposes it to everything inside content. Reads
 * with no provider above them get the default of null.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

val LocalComponentRenderStatusHandler =
  compositionLocalOf<ComponentRenderStatusHandler?> { null }

@Composable
fun ProvideComponentRenderStatusHandler(
  onRender: (String) -> Unit,
  content: @Composable () -> Unit,
) {
  val componentRenderStatusHandler = rememberRenderStatusHandler(onRender)
  CompositionLocalProvider(LocalComponentRenderStatusHandler provides componentRenderStatusHandler) {
    Box {
      content()
    }
  }
}

@Composable
private fun rememberRenderStatusHandler(onRender: (String) -> Unit): ComponentRenderStatusHandler {
  // Because remember has no keys, the handler is created once and reused across recompositions,
  // and it keeps the onRender from the first composition.
  return remember {
    ComponentRenderStatusHandlerImpl(onRender = onRender)
  }
}
