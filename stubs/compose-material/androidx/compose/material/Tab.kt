// Stand-in for androidx.compose.material.TabRow, ScrollableTabRow, TabPosition and TabRowDefaults
// (compose-material M2, not served). Hands on to the served material3 tab rows; tab positions reach
// the indicator as M2 TabPositions and the tabs get the M2 content colour.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class TabPosition internal constructor(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width

    override fun equals(other: Any?): Boolean =
        other is TabPosition && left == other.left && width == other.width

    override fun hashCode(): Int = 31 * left.hashCode() + width.hashCode()

    override fun toString(): String = "TabPosition(left=$left, right=$right, width=$width)"
}

object TabRowDefaults {
    const val DividerOpacity = 0.12f
    val DividerThickness = 1.dp
    val IndicatorHeight = 2.dp
    val ScrollableTabRowPadding = 52.dp

    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = DividerThickness,
        color: Color = LocalContentColor.current.copy(alpha = DividerOpacity),
    ) {
        androidx.compose.material.Divider(modifier = modifier, thickness = thickness, color = color)
    }

    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = IndicatorHeight,
        color: Color = LocalContentColor.current,
    ) {
        Box(modifier.fillMaxWidth().height(height).background(color = color))
    }

    /**
     * The indicator moves straight to the tab's left edge and takes its width at once, while M2's
     * tabIndicatorOffset animates both when the selected tab changes.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
        this.fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = currentTabPosition.left)
            .width(currentTabPosition.width)
}

private fun List<androidx.compose.material3.TabPosition>.toM2() = map { TabPosition(it.left, it.width) }

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = MaterialTheme.colors.contentColorFor(backgroundColor),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        with(TabRowDefaults) { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])) }
    },
    divider: @Composable () -> Unit = @Composable { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit,
) {
    androidx.compose.material3.TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
        indicator = { positions -> indicator(positions.toM2()) },
        divider = divider,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = tabs)
    }
}

@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = MaterialTheme.colors.contentColorFor(backgroundColor),
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        with(TabRowDefaults) { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])) }
    },
    divider: @Composable () -> Unit = @Composable { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit,
) {
    androidx.compose.material3.ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = { positions -> indicator(positions.toM2()) },
        divider = divider,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = tabs)
    }
}
