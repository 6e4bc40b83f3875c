/*
 * Lays out named composable pieces in one of three ways: a single column, a row of equal-width
 * cells, or a grid placed by a named area template. DCAreasLayout chooses the path from the column
 * count and the size of the template's first row. The column path takes its arrangement from the
 * current style through getGridFormatMeta. The grid path turns the template into coordinates and
 * spans with genAreasInfo before handing each piece to GridPad.
 */
package com.quasatra.app.androiduicore.ui.area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import gridpad.AppColors
import gridpad.GridPad
import kotlin.math.max

@Composable
fun DCAreasLayout(
    gridInfo: DCAreasLayoutInfo,
    modifier: Modifier,
) {
    val areaTemplate = gridInfo.areaTemplate
    // Screen height in dp, used below as the grid's maximum height so the grid is never taller
    // than one screen.
    val gridHMax = LocalConfiguration.current.screenHeightDp.dp
    val columnStyleMeta = LocalDCStyleLayoutContext.current


    // arrangement
    if (gridInfo.columns == 1) {
        val columnLayout =
            remember(columnStyleMeta) {
                // The style's justify value goes to dcJustify and its items value to dcItems.
                // Keyed on the style, so later style changes are picked up.
                getGridFormatMeta(dcJustify = columnStyleMeta.justify, dcItems = columnStyleMeta.items)
            }
        // Cached until gridInfo changes; children appear in the iteration order of contentMap's
        // values.
        val formatContentMap = remember(gridInfo) {
            gridInfo.contentMap.values.toList()
        }
        Column(
            modifier = modifier,
            verticalArrangement = columnLayout.mainAxis,
            horizontalAlignment = columnLayout.crossAxis
        ){
            formatContentMap.forEach { it() }
        }
    } else if (gridInfo.areaTemplate[0].size > 1){
        // Reached when columns is not 1 and the template's first row has more than one cell, so
        // the template must have at least one row. The gap is 1 dp when rowGap is null, and each
        // piece gets an equal weighted share of the row width.
        val areaColumnLayout = Arrangement.spacedBy(gridInfo.rowGap?.dp ?: 1.dp)
        Row(
            modifier = modifier,
            horizontalArrangement = areaColumnLayout,
            verticalAlignment = Alignment.Top
        ) {
            val formatContentMap = gridInfo.contentMap

            formatContentMap.entries.forEach {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart){
                    it.value()
                }
            }
        }
    }else{
        // Remaining case: columns is not 1 and the first template row has at most one cell; the
        // area map is rebuilt only when the template changes.
        val formatedAreaInfo =
            remember(areaTemplate){
                genAreasInfo(areaTemplate)
            }
        GridPad(
            AppColors(gridInfo.rows, gridInfo.columns),
            Modifier
                .heightIn(min = 1.dp, max = gridHMax)
                .wrapContentSize()
        ) {
            // Each content entry is compared with every area name, so entries whose key is missing
            // from the template are not drawn. Map keys are unique, so each entry is placed at
            // most once.
            gridInfo.contentMap.entries.forEach { entry ->
                formatedAreaInfo.keys.forEach {
                    if (entry.key == it) {
                        // The key came from the map's own key set, so this lookup finds a value.
                        val area = formatedAreaInfo[it]!!
                        val (rowI, colI) = area.coordinate
                        item(
                            rowI,
                            colI,
                            area.rowSpan,
                            area.columnSpan,
                        ) {
                            entry.value()
                        }
                    }
                }
            }
        }
    }
}

/*
    Maps each area name of the template to its top-left coordinate
    and the row and column spans it covers
*/
fun genAreasInfo(areasTemplate: List<List<String>>): HashMap<String, AreaInfo> {
    val res = HashMap<String, AreaInfo>()

    // define span
    for (rowIndex in 0 until areasTemplate.size) {
        for (colIndex in 0 until areasTemplate[0].size) {
            val areaKey = areasTemplate[rowIndex][colIndex]

            if (!res.containsKey(areaKey)) {
                res[areaKey] = AreaInfo(
                    coordinate = Pair(rowIndex, colIndex),
                    rowSpan = 1,
                    columnSpan = 1,
                )
            } else {
                val record = res[areaKey]!!
                val (initRowIndex, initColIndex) = record.coordinate

                // Spans only grow, ending as the bounding box of the area's cells. A later cell
                // left of the first one yields a width of zero or less and leaves columnSpan
                // unchanged. The record is changed in place inside the map.
                record.rowSpan = max(record.rowSpan, rowIndex - initRowIndex + 1)
                record.columnSpan = max(record.columnSpan, colIndex - initColIndex + 1)
            }
        }
    }

    return res
}


/**
 * With elementType "Row", dcItems picks the vertical arrangement and dcJustify the horizontal
 * alignment. Otherwise the roles swap, and dcJustify also accepts between, around and evenly.
 * Unknown or null values fall back to Top and Start. The call above leaves elementType null, so it
 * takes the second branch.
 */
fun getGridFormatMeta(elementType: String? = null, dcJustify: String?, dcItems: String?,): DCGridLayout {
    return if(elementType == "Row"){
        // HORIZONTAL verticalArrangement
        val mainAxis = when (dcItems) {
            "end" -> {
                Arrangement.Bottom
            }

            "center" -> {
                Arrangement.Center
            }

            else -> {
                Arrangement.Top
            }
        }
        // HORIZONTAL horizontalAlignment
        val crossAxis = when (dcJustify) {
            "center" -> {
                Alignment.CenterHorizontally
            }
            "end" -> {
                Alignment.End
            }
            else -> {
                Alignment.Start
            }
        }
        DCGridLayout(
            mainAxis = mainAxis,
            crossAxis = crossAxis,
        )

    }else {
        // VERTICAL verticalArrangement
        val mainAxis = when (dcJustify) {
            "between" -> {
                Arrangement.SpaceBetween
            }

            "around" -> {
                Arrangement.SpaceAround
            }

            "evenly" -> {
                Arrangement.SpaceEvenly
            }

            "start" -> {
                Arrangement.Top
            }

            "end" -> {
                Arrangement.Bottom
            }

            "center" -> {
                Arrangement.Center
            }

            else -> {
                Arrangement.Top
            }
        }

        // VERTICAL horizontalAlignment
        val crossAxis = when (dcItems) {
            "center" -> {
                Alignment.CenterHorizontally
            }

            "end" -> {
                Alignment.End
            }

            else -> {
                Alignment.Start
            }
        }

        DCGridLayout(
            mainAxis = mainAxis,
            crossAxis = crossAxis,
        )
    }
}
