package gridpad

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

/** Size of a [GridPad] grid: how many rows and columns of cells it has. */
data class AppColors(val rowCount: Int, val columnCount: Int)

/** Collects the items of a [GridPad]: each sits at a cell and may span several rows/columns. */
class GridPadScope internal constructor() {
    internal class Item(
        val row: Int,
        val column: Int,
        val rowSpan: Int,
        val columnSpan: Int,
        val content: @Composable () -> Unit,
    )

    internal val items = mutableListOf<Item>()

    fun item(
        row: Int,
        column: Int,
        rowSpan: Int = 1,
        columnSpan: Int = 1,
        content: @Composable () -> Unit,
    ) {
        items += Item(row, column, max(rowSpan, 1), max(columnSpan, 1), content)
    }
}

/**
 * Lays its items out on a grid of [cells]: every column takes an equal share of the width, a row
 * is as tall as the tallest item share in it (an item spanning n rows counts 1/n of its height in
 * each), and each item is placed at its cell, as wide as the columns it spans.
 */
@Composable
fun GridPad(
    cells: AppColors,
    modifier: Modifier = Modifier,
    content: GridPadScope.() -> Unit,
) {
    val items = GridPadScope().apply(content).items
    val rows = max(cells.rowCount, 1)
    val columns = max(cells.columnCount, 1)
    Layout(
        content = { items.forEach { Box { it.content() } } },
        modifier = modifier,
    ) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val cellWidth = width / columns
        val placeables = measurables.mapIndexed { index, measurable ->
            val item = items[index]
            val spanWidth = cellWidth * minOf(item.columnSpan, columns - item.column).coerceAtLeast(1)
            measurable.measure(Constraints(minWidth = spanWidth, maxWidth = spanWidth, maxHeight = constraints.maxHeight))
        }
        val rowHeights = IntArray(rows)
        items.forEachIndexed { index, item ->
            val share = placeables[index].height / item.rowSpan
            for (r in item.row until minOf(item.row + item.rowSpan, rows)) {
                if (r >= 0) rowHeights[r] = max(rowHeights[r], share)
            }
        }
        val rowTops = IntArray(rows + 1)
        for (r in 0 until rows) rowTops[r + 1] = rowTops[r] + rowHeights[r]
        val height = rowTops[rows].coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            items.forEachIndexed { index, item ->
                if (item.row in 0 until rows && item.column in 0 until columns) {
                    placeables[index].place(item.column * cellWidth, rowTops[item.row])
                }
            }
        }
    }
}
