// Stand-in for androidx.compose.material.ModalBottomSheetLayout, ModalBottomSheetState,
// ModalBottomSheetValue and rememberModalBottomSheetState (compose-material M2, not served).
// A sheet over the content with a scrim: show() opens it half expanded (or expanded when half is
// skipped), hide() closes it; a tap on the scrim or a downward drag hides it and an upward drag
// expands a half-open sheet, as far as confirmValueChange allows.
package androidx.compose.material

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

@Stable
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    internal val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    internal val isSkipHalfExpanded: Boolean = false,
) {
    init {
        if (isSkipHalfExpanded) {
            require(initialValue != ModalBottomSheetValue.HalfExpanded) {
                "The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true."
            }
        }
    }

    var currentValue: ModalBottomSheetValue by mutableStateOf(initialValue)
        private set

    val isVisible: Boolean
        get() = currentValue != ModalBottomSheetValue.Hidden

    // This depends only on the flag. In M2, a sheet shorter than half the layout height also has
    // no half-expanded state, so show() expands it fully.
    internal val hasHalfExpandedState: Boolean
        get() = !isSkipHalfExpanded

    // This call and the ones below set the value at once without suspending. M2 animates the sheet
    // and returns only once it settles.
    suspend fun show() {
        currentValue = if (hasHalfExpandedState) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded
    }

    suspend fun halfExpand() {
        if (hasHalfExpandedState) currentValue = ModalBottomSheetValue.HalfExpanded
    }

    suspend fun expand() {
        currentValue = ModalBottomSheetValue.Expanded
    }

    suspend fun hide() {
        currentValue = ModalBottomSheetValue.Hidden
    }

    companion object {
        fun Saver(
            confirmValueChange: (ModalBottomSheetValue) -> Boolean,
            skipHalfExpanded: Boolean,
        ): Saver<ModalBottomSheetState, *> = Saver(
            save = { it.currentValue },
            restore = { ModalBottomSheetState(it, confirmValueChange, skipHalfExpanded) },
        )
    }
}

@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    skipHalfExpanded: Boolean = false,
): ModalBottomSheetState = rememberSaveable(
    initialValue, skipHalfExpanded,
    saver = ModalBottomSheetState.Saver(confirmValueChange, skipHalfExpanded),
) {
    ModalBottomSheetState(initialValue, confirmValueChange, skipHalfExpanded)
}

@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = RectangleShape,
    sheetElevation: Dp = 16.dp,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = MaterialTheme.colors.contentColorFor(sheetBackgroundColor).takeOrElse { LocalContentColor.current },
    scrimColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val visible = sheetState.isVisible
    BoxWithConstraints(modifier.fillMaxSize()) {
        val fullHeight = maxHeight
        Box(Modifier.fillMaxSize()) { content() }

        val scrimAlpha by animateFloatAsState(if (visible) 1f else 0f, label = "scrim")
        if (scrimColor.isSpecified) {
            val dismissModifier = if (visible) {
                Modifier.pointerInput(sheetState) {
                    detectTapGestures {
                        if (sheetState.confirmValueChange(ModalBottomSheetValue.Hidden)) {
                            scope.launch { sheetState.hide() }
                        }
                    }
                }
            } else {
                Modifier
            }
            Canvas(Modifier.fillMaxSize().then(dismissModifier)) {
                drawRect(color = scrimColor, alpha = scrimAlpha)
            }
        }

        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            var dragOffset by remember { mutableFloatStateOf(0f) }
            val threshold = with(LocalDensity.current) { 56.dp.toPx() }
            // Half expanded caps the sheet's height at half the layout. M2 keeps the sheet's own
            // height and shows its top half.
            val sheetMaxHeight =
                if (sheetState.currentValue == ModalBottomSheetValue.HalfExpanded) fullHeight / 2 else fullHeight
            // No nested scrolling is wired here, so scrolling the sheet content never drags the
            // sheet as it does in M2.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = sheetMaxHeight)
                    .offset { IntOffset(0, dragOffset.coerceAtLeast(0f).roundToInt()) }
                    .draggable(
                        orientation = Orientation.Vertical,
                        enabled = sheetGesturesEnabled,
                        state = rememberDraggableState { delta -> dragOffset += delta },
                        onDragStopped = {
                            val target = when {
                                // Only drag distance decides the outcome. Fling speed is ignored,
                                // a downward drag from Expanded goes straight to Hidden rather
                                // than to HalfExpanded as in M2, and the sheet does not follow an
                                // upward drag.
                                dragOffset > threshold -> ModalBottomSheetValue.Hidden
                                dragOffset < -threshold && sheetState.currentValue == ModalBottomSheetValue.HalfExpanded ->
                                    ModalBottomSheetValue.Expanded
                                else -> null
                            }
                            dragOffset = 0f
                            if (target != null && sheetState.confirmValueChange(target)) {
                                scope.launch {
                                    if (target == ModalBottomSheetValue.Hidden) sheetState.hide() else sheetState.expand()
                                }
                            }
                        },
                    ),
                shape = sheetShape,
                color = sheetBackgroundColor,
                contentColor = sheetContentColor,
                elevation = sheetElevation,
            ) {
                Column(content = sheetContent)
            }
        }
    }
}
