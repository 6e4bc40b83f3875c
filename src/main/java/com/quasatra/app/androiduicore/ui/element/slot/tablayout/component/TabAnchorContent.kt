/*
 * Supplies composition-local plumbing for tab layouts with sticky headers and anchored sections.
 * StickyHeaderScope gives each subtree its own extended list of sticky header states, and
 * TabAnchorContent marks content as an anchor under its mode id. getRememberCurrentAnchorKey reads
 * anchor positions, the container offset and the scroll state from composition locals. It
 * recomputes which listed anchor the scroll position falls in whenever the scroll value changes.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorKeyMap
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.hoc.href.dcAnchor
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

/**
 * 锚点偏移量的缓冲值，用于 getRememberCurrentAnchorKey 的锚点判定计算中。
 */
private const val ANCHOR_KEY_ADJUSTMENT_BUFFER = 5

// ---- CompositionLocal ----

/** 当前作用域内可用的 StickyHeaderState 列表 */
val LocalStickyHeaderStateList = compositionLocalOf<List<State<StickyHeaderState>>> { emptyList() }

/**
 * 在组合树中扩展 StickyHeader 状态，追加新的 StickyHeaderState 到列表中。
 */
@Composable
fun StickyHeaderScope(
    stickyHeaderState: State<StickyHeaderState>,
    content: @Composable () -> Unit,
) {
    val current = LocalStickyHeaderStateList.current
    // Copies the parent list instead of adding to it, so ancestors and siblings keep their own
    // lists. The copy is rebuilt only when the parent list changes.
    val updatedStickyHeaderStateList = remember(current) {
        current.toMutableList().apply { add(stickyHeaderState) }
    }
    CompositionLocalProvider(
        LocalStickyHeaderStateList provides updatedStickyHeaderStateList,
        content = content,
    )
}

/**
 * Tab 锚点内容容器。
 *
 * 用 [dcAnchor] Modifier 包装内容，以 modeId 作为锚点 key。
 *
 * @param modeId 锚点模式 key
 * @param content 锚点内容
 */
@Composable
fun TabAnchorContent(
    modeId: String,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.dcAnchor(modeId), contentAlignment = Alignment.TopStart) {
        content()
    }
}

// ---- 当前锚点追踪 ----

/**
 * 追踪当前滚动位置所属的锚点 key。
 *
 * 从 [LocalAnchorKeyMap] 中筛选出在 keyList 范围内的锚点，
 * 再从中取出位置最靠近（但不超过）阈值位置的那个 key。
 *
 * @param keyList 需要参与比较的锚点 key 列表
 * @param totalHeaderSize 头部总高度（px），参与阈值位置的计算
 * @return 当前所处锚点的 key，没有满足条件的锚点时返回 null
 */
@Composable
fun getRememberCurrentAnchorKey(
    keyList: List<String>,
    totalHeaderSize: Float,
): State<String?> {
    val containerState = LocalAnchorContainerOffsetState.current
    val sortRef = containerState.value
    val anchorContainerOffset = sortRef.y
    val anchorKeyMap = LocalAnchorKeyMap.current
    // Keeps only the anchors whose keys appear in keyList. Duplicate keys in keyList change
    // nothing.
    val anchorMap =
        anchorKeyMap.filter { pair -> keyList.any { keyListKey -> pair.key == keyListKey } }
    val scrollState: ScrollState = LocalScrollStateContext.current
    val anchorKeyState = remember { mutableStateOf<String?>(null) }
    val scrollPosition = scrollState.value
    // Reruns only when the scroll value changes, using the map and offset read in that same
    // composition.
    LaunchedEffect(scrollPosition) {
        val onlyCanTouchCoordinateKeyMap =
            anchorMap.filter { pair ->
                val coordinate = pair.value.coordinateInRoot
                // An anchor qualifies once its root y reaches the threshold. For example, a 120px
                // header, a 40px offset and the buffer of 5 let anchors at y ≤ 165 count.
                coordinate != null && coordinate.second <= totalHeaderSize + anchorContainerOffset + ANCHOR_KEY_ADJUSTMENT_BUFFER
            }
        // The largest y among qualifying anchors is the one most recently scrolled past, so it is
        // the current section.
        val theNearEntry =
            onlyCanTouchCoordinateKeyMap.maxByOrNull { pair ->
                val coordinateY = pair.value.coordinateInRoot
                coordinateY?.second ?: (totalHeaderSize + 1)
            }
        // Becomes null while no listed anchor has reached the threshold.
        anchorKeyState.value = theNearEntry?.key
    }
    // The same remembered State is returned on every recomposition, so readers see each update.
    return anchorKeyState
}
