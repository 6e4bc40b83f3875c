/*
 * Attaches click and long-click handling only when an element declares click events or an href,
 * and builds a remembered long-click action that toggles the view model's debug flag.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper.modifier

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.dcClick(
  clickEvents: List<String>?,
  hrefValue: String?,
  onLongClick: () -> Unit,
  onClick: () -> Unit
): Modifier {

  // When both are null or empty, the receiver is returned unchanged, so neither handler is
  // registered.
  return if (clickEvents.isNullOrEmpty() && hrefValue.isNullOrEmpty()) {
    this
  } else {
    this.combinedClickable(
      onLongClick = {
        onLongClick.invoke()
      },
      onClick = {
        onClick.invoke()
      }
    )
  }
}

@Composable
fun rememberDebugLongClick(): (() -> Unit) {
  val viewModel = LocalDCAppViewModel.current
  val isDebug by viewModel.isDebug.observeAsState()
  return remember(
    isDebug
  ) {
    {
      // A null value before the LiveData emits counts as false, so the first long click turns
      // debug on.
      val value = isDebug ?: false
      viewModel.setDebug(!value)
    }
  }
}
