/*
 * Shows a full-screen dimmed modal with caller-supplied content centered on top. The modal's info
 * is provided to descendants through a composition local. The modal renders only while the info's
 * show flag is true. While it is shown, both the system back press and a tap on the backdrop call
 * the info's dismiss callback. Outside code reaches the private composable only through
 * renderDCModal.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import kotlinx.coroutines.launch

/**
 * There is no default value, so reading this outside a modal's provider throws.
 */
val LocalScaffoldInfoContext = compositionLocalOf<DCScaffoldUIInfo> {
  error("LocalScaffoldInfoContext error")
}

@Composable
private fun DCModal (info: DCModalInfo) {
  // The state is keyed on info.show, so a new show value replaces it. Destructuring keeps only the
  // current value.
  var (show) = remember(info.show) {
    mutableStateOf(info.show)
  }

  // Returning here skips the provider, the back handler and the backdrop together.
  if (!show) { return }

  val scaffoldInfo = info
  CompositionLocalProvider(LocalScaffoldInfoContext provides scaffoldInfo) {
    val coroutineScope = rememberCoroutineScope()

    BackHandler(enabled = show) {
      // A back press runs the callback in a coroutine, while a backdrop tap calls it directly.
      coroutineScope.launch {
        info.onDismissRequest.invoke()
      }
    }

    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Dimmed backdrop; tapping it dismisses the modal
      Box (
          modifier = Modifier
            .zIndex(0f)
            .fillMaxSize()
            .background(
              color = DCStyleUtils.getColor("#8C000000")
            )
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = {
                info.onDismissRequest.invoke()
              }
            ),
          contentAlignment = Alignment.Center
      ) {
        // This no-op clickable takes taps on the content so they never reach the backdrop and
        // dismiss the modal.
        Box (
          modifier = Modifier
            .zIndex(1f)
            .wrapContentSize()
            .padding(32.dp)
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = {}
            )
        ) {
          info.content()
        }
      }
    }
  }
}

@Preview
@Composable
fun DCModalPreview() {
  DCModal(DCModalInfo())
}

/**
 * This wraps the private composable in a lambda that callers can pass around as composable
 * content.
 */
fun renderDCModal(info: DCModalInfo): @Composable () -> Unit {
  return {
    DCModal(info)
  }
}
