/*
 * Emits one tab label per pager page for a tab row. The selected state comes from the pager's
 * current page, and a tap launches an animated scroll in the caller's coroutine scope. Each
 * label's laid-out width is written into the shared tabWidths list by index. tabWidths must
 * already hold at least tabCount entries, because index assignment on a SnapshotStateList fails
 * outside its size. Because the list is snapshot state, any reader of the widths updates when a
 * label is measured again.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One selectable label per page: tapping it scrolls the pager there, and its measured width is stored in tabWidths.
@Composable
internal fun TabContent(
    tabCount: Int,
    pagerState: PagerState,
    scope: CoroutineScope,
    labelProvider: @Composable (tabIndex: Int, currentPage: Int) -> AnnotatedString,
    context: Context,
    tabWidths: SnapshotStateList<Dp>,
) = (0 until tabCount).forEach { tabIndex ->
    val density = LocalDensity.current
    // Selection follows currentPage, so it changes after both taps and swipes. labelProvider also
    // gets currentPage and can style the label from it.
    val selected = pagerState.currentPage == tabIndex
    // Passing this source together with indication = null means no ripple or other press feedback
    // is drawn.
    val interactionSource = remember { MutableInteractionSource() }

    // heightIn keeps each tab at least 48dp tall whatever the text size. Role.Tab exposes the box
    // to accessibility services as a tab.
    Box(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Tab,
                onClick = { scope.launch { pagerState.animateScrollToPage(tabIndex) } }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The color is resolved directly through context.getColor. The layout callback is
        // remembered on tabWidths, tabIndex and density so it is not rebuilt each recomposition.
        // It converts the pixel width with density: for example, 315px at a density of 2.625
        // stores 120dp.
        Text(
            text = labelProvider(tabIndex, pagerState.currentPage),
            color = Color(context.getColor(ColorRes2.cms_color_black)),
            fontSize = 14.dp.dpToSp(),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            onTextLayout = remember(tabWidths, tabIndex, density) {
                { layoutResult: TextLayoutResult ->
                    tabWidths[tabIndex] = with(density) { layoutResult.size.width.toDp() }
                }
            },
        )
    }
}
