/*
 * Lets a scrollable page jump to named anchors. DCAnchorContainer keeps a snapshot map from key to
 * AnchorMeta, one ScrollState and its own position in the root, and hands all of them to
 * descendants through composition locals. Each Modifier.dcAnchor writes its element's size and its
 * root and window positions into that map after layout. A caller then invokes the listener with a
 * key and a top margin, and the container scrolls by the gap between the anchor and that margin.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow

@Composable
fun DCAnchorContainer(
    content: @Composable () -> Unit
) {
    // A snapshot state map, so anything reading LocalAnchorKeyMap recomposes when an anchor
    // registers or moves.
    val map = remember { mutableStateMapOf<String, AnchorMeta>() }
    val scrollState = rememberScrollState()
    // Created once. A meta with a null target id is ignored, and a repeated id replaces the
    // earlier entry, so the element positioned last wins.
    val anchorHolder: (anchorMeta: AnchorMeta?) -> Unit = remember {
        { anchorMeta ->
            anchorMeta?.targetId?.let {
                map[it] = anchorMeta
            }
        }
    }

    val rootOffsetState = remember {
        mutableStateOf(Offset.Unspecified)
    }
    // An unknown key or a missing root coordinate returns without scrolling.
    val anchorListener: suspend (targetId: String, top: Float) -> Unit = remember {
        listener@{ targetId, top ->
            val anchorMeta = map[targetId] ?: return@listener

            val coordinateInRoot = anchorMeta.coordinateInRoot?.second ?: return@listener

            // Both values are in root space. With the anchor at y 900, top 100 and the container
            // at y 200, the offset is 600. Scrolling down 600 leaves the anchor 100 px below the
            // container's top.
            val offset = (coordinateInRoot - top - rootOffsetState.value.y)
            scrollState.animateScrollBy(offset)
        }
    }

    CompositionLocalProvider(
        LocalAnchorHolder provides anchorHolder,
        LocalAnchorListener provides anchorListener,
        LocalScrollStateContext provides scrollState,
        LocalAnchorKeyMap provides map,
        LocalAnchorContainerOffsetState provides rootOffsetState
    ) {
        // The Box records the container's position but does not attach scrollState. A scrollable
        // inside content has to read it from LocalScrollStateContext.
        Box(
            Modifier.onGloballyPositioned(
                remember {
                    { it: LayoutCoordinates ->
                        rootOffsetState.value = it.positionInRoot()
                    }
                }
            )
        ) {
            content()
        }
    }
}

/**
 * Each default throws, so reading these locals outside DCAnchorContainer fails during composition.
 */
val LocalAnchorHolder: ProvidableCompositionLocal<((anchorMate: AnchorMeta) -> Unit)> =
    compositionLocalOf { error("LocalAnchorHolder error") }
val LocalAnchorListener: ProvidableCompositionLocal<(suspend (targetId: String, top: Float) -> Unit)> =
    compositionLocalOf { error("LocalAnchorListener error") }
val LocalAnchorKeyMap: ProvidableCompositionLocal<Map<String, AnchorMeta>> =
    compositionLocalOf { error("LocalAnchorState error") }

val LocalAnchorContainerOffsetState: ProvidableCompositionLocal<State<Offset>> =
    compositionLocalOf { error("LocalAnchorContainerOffsetState error") }

val LocalScrollStateContext = compositionLocalOf<ScrollState> {
    error("LocalScrollStateContext error")
}


@Composable
fun Modifier.dcAnchor(
    key: String
): Modifier {
    val localAnchorHolderContext = LocalAnchorHolder.current
    // Keyed on the key and the holder, so a changed key or a different container gets a fresh
    // callback.
    val modifierPosition: (LayoutCoordinates) -> Unit = remember(key, localAnchorHolderContext) {
        { it: LayoutCoordinates ->
            val anchorMate = AnchorMeta(
                targetId = key,
                size = it.size,
                coordinateInRoot = Pair(
                    it.positionInRoot().x,
                    it.positionInRoot().y
                ),
                coordinateInWindow = Pair(
                    it.positionInWindow().x,
                    it.positionInWindow().y
                )
            )
            localAnchorHolderContext?.invoke(anchorMate)
        }
    }

    // then keeps the caller's modifiers. onGloballyPositioned runs again whenever the element's
    // global position may have changed, such as during scrolling, so the stored coordinates stay
    // current.
    return this.then(
        Modifier
            .onGloballyPositioned(
                modifierPosition
            )
    )
}
