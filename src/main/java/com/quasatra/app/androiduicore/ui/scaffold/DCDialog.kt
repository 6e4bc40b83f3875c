/*
 * Shows a full-screen overlay that holds the custom content from a DCDialogInfo, but only while
 * its show value is true. The overlay box fills the screen with a transparent background and
 * swallows taps, so the screen beneath it cannot be clicked. renderDCDialog wraps the composable
 * in a lambda for callers, and the preview uses default info.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex

@Composable
private fun DCDialog(info: DCDialogInfo) {

    val show = info.show

    // Reset the visibility state whenever the requested value changes
    val isShow = remember(show) {
        mutableStateOf(show)
    }

    // When false, nothing is composed, so info.content is never invoked while the dialog is
    // hidden.
    if (isShow.value) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // dialog背景
            Box(
                modifier = Modifier.zIndex(0f)
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .blockInteraction(),
                contentAlignment = Alignment.Center
            ) {
                //自定义内容
                info.content()
            }
        }
    }
}


@Preview
@Composable
fun DCDialogPreview() {
    DCDialog(DCDialogInfo())
}


// Consumes clicks so they do not reach the content underneath
private fun Modifier.blockInteraction() = composed {
    // Remembered so the same interaction source is kept across recompositions of this modifier.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication means taps show no ripple, and the empty handler consumes them.
    this.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {}
}


/**
 * Returns the dialog as a lambda rather than composing it here, so callers can store it and invoke
 * it inside their own composition; info is captured when this function is called.
 */
fun renderDCDialog(
    info: DCDialogInfo
): @Composable (() -> Unit) = {
    DCDialog(info = info)
}
