/*
 * Wraps content in a custom layout whose reported height is the content height plus the scroll
 * behavior's heightOffset. The content is shifted up by the same offset, so a parent that sizes
 * padding from this height follows the bar as it collapses. The content's measured height also
 * sets the behavior's heightOffsetLimit. Together these let the bar shrink from full height down
 * to zero.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * 防抖動
 * 滑動 TopBar 發生抖動的原因,是因為 Scaffold 中會透過 topBar 高度計算 contentPadding。
 * 所以這種方法在 [ScrollBehaviorLayout] 中會將 composable 的高度添加上 topBar 的 heightOffset
 * 高度回傳高度, Scaffold 計算 contentPadding 的時候會自動包含 heightOffset, 如此就不需要擔心
 * 抖動的問題.
 * */

@Composable
fun ScrollBehaviorLayout(
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Keyed on behavior, so the measure policy is rebuilt when a different behavior object is
    // passed. The offset itself is read from state on every measure pass.
    val layout = remember(behavior) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {

                // first throws if no child carries the "content" layoutId; the single Box below
                // always has it.
                val m = measurables.first { it.layoutId == "content" }
                // Only minWidth is relaxed, so content may be narrower than the incoming minimum,
                // while the reported width is still maxWidth.
                val contentPlaceable = m.measure(constraints.copy(minWidth = 0))

                val heightOffset = behavior?.state?.heightOffset ?: 0f
                // heightOffset is zero or negative. For example, 64px content with offset -20
                // reports 44px and is placed at y = -20, so its top 20px sit above the bounds.
                val measureHeight = contentPlaceable.height + heightOffset

                return layout(constraints.maxWidth, measureHeight.roundToInt()) {
                    // offset is read again at placement time
                    contentPlaceable.placeRelative(0, (behavior?.state?.heightOffset ?: 0f).roundToInt())
                }

            }
        }
    }

    Layout(
        modifier = modifier,
        content = {
            Box(
                Modifier
                    .layoutId("content")
                    .onSizeChanged {
                        // The limit is the negative content height (64px gives -64), so the offset
                        // can reach the full height and the layout can shrink to 0.
                        behavior?.state?.heightOffsetLimit = -it.height.toFloat()
                    },
                contentAlignment = Alignment.TopStart
            ) { content() }
        },
        measurePolicy = layout
    )
}
