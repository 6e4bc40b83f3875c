/*
 * Shows a modal bottom sheet described by a DCBottomSheetInfo and reports its dismissal back
 * through that info's callback. DCBottomSheet places the info in a composition local and hands its
 * show flag, dismiss callback and content to DCOfficialBottomSheet. That function drives a
 * Material ModalBottomSheetState, animating it open or closed as the flag flips and calling the
 * dismiss callback whenever the sheet settles at Hidden. DCCustomBottomSheet draws a similar sheet
 * by hand as a dimmed overlay.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import kotlinx.coroutines.launch

/**
 * Reading this local with no provider above it throws, so only content composed inside
 * DCBottomSheet may read it.
 */
val LocalBottomSheetInfoContext = compositionLocalOf<DCBottomSheetInfo> {
    error("LocalBottomSheetInfoContext error")
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun DCBottomSheet(info: DCBottomSheetInfo) {
    // Keyed on info.show, so the local copy resets whenever the caller passes a new flag.
    var show by remember(info.show) {
        mutableStateOf(info.show)
    }
    val coroutineScope = rememberCoroutineScope()
    // Keeps the latest dismiss lambda without restarting anything when the caller passes a new
    // one.
    val onDismissRequest by rememberUpdatedState(info.onDismissRequest)
    // content
    CompositionLocalProvider(LocalBottomSheetInfoContext provides info) {
        DCOfficialBottomSheet(
            show = show,
            onDismissRequest = onDismissRequest,
            content = info.content
        )
    }

}

/**
 * Built from the no-argument DCBottomSheetInfo constructor, so it depends on that constructor's
 * defaults.
 */
@Preview
@Composable
fun DCBottomSheetPreview() = DCBottomSheet(DCBottomSheetInfo())

@Composable
private fun DCCustomBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // bottom sheet
    var coroutineScope = rememberCoroutineScope()
    // When hidden, the whole overlay leaves composition rather than being drawn transparent.
    if (show) {
        val maskColor = DCStyleUtils.getColor("#8C000000")
        // Paired with a null indication, this makes a scrim tap dismiss with no ripple.
        val noltInteractionSource = remember {
            MutableInteractionSource()
        }
        // The full-size tinted box is the tap-to-dismiss area; contentAlignment pins the sheet to
        // the bottom centre.
        Box(
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize()
                .background(maskColor)
                .clickable(interactionSource = noltInteractionSource,
                    indication = null,
                    onClick = {
                        onDismissRequest()
                    }),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The 36dp top padding keeps a strip of scrim visible above tall content.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .wrapContentSize()
                    .padding(
                        PaddingValues(
                            start = 12.dp,
                            top = 36.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        )
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    } else {
        // Runs each time the branch is entered, reporting the hidden state through
        // onDismissRequest.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                onDismissRequest()
            }
        }
    }
}

@Composable
private fun DCOfficialBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // ModalBottomSheetState
    var sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // coroutine
    var coroutineScope = rememberCoroutineScope()
    // sheetState
    var sheetStateValue = sheetState.currentValue
    // Restarts whenever currentValue changes, so a swipe down or scrim tap that settles the sheet
    // at Hidden reaches onDismissRequest.
    LaunchedEffect(sheetStateValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }
    }
    if (show) {
        // Keyed on Unit, but the effect leaves composition when show turns false, so each
        // false-to-true change animates the sheet open again.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                sheetState.show()
            }
        }
        // The empty content lambda means only the sheet and its scrim are drawn.
        ModalBottomSheetLayout(
            sheetContent = {
                content()
            },
            sheetState = sheetState,
            content = {}
        )
    } else {
        // Animates the sheet closed; once it settles at Hidden, the effect above calls
        // onDismissRequest.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    }
}

// render
fun renderDCBottomSheet(
    info: DCBottomSheetInfo
): @Composable () -> Unit = {
    DCBottomSheet(info)
}
