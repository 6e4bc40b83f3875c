/*
 * Lays out composable items on a grid of columns and rows, where each item covers a span of cells
 * given by a MeshItemConfig. Each item is composed with a LocalMeshItemCallback that it can call
 * to report its span; the span is clamped and stored in shared state, which causes another layout
 * pass. Layout runs in two passes: a pre-measure pass finds the largest width and height per cell,
 * and a placement pass sizes and positions each item with calculateMeshPosition.
 * RenderMeshAreaElement feeds model data into the container in adaptive mode.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Items that never report a span stay unmeasured and unplaced. If no item has reported, the layout
 * is 0 by 0.
 */
@Composable
fun MeshContainer(
        meshSize: Float,
        meshColumnCount: Int, // 列数
        meshRowCount: Int, // 行数
        items: List<@Composable () -> Unit>?,
) {
    // A grid with no columns or no rows renders nothing. This also prevents division by zero in
    // fixedByGrid and calculateMeshPosition.
    if (meshColumnCount <= 0 || meshRowCount <= 0) {
        return
    }
    /*
        meshSize > 0 时容器大小为 行列数 * meshSize
        meshSize <= 0 时为自适应模式， 则根据容器宽度计算
     */
    val modifier = if (meshSize > 0) {
        Modifier
            .width((meshColumnCount * meshSize).dp)
            .height((meshRowCount * meshSize).dp)
    } else {
        Modifier.fillMaxWidth()
    }
    // Holds one slot per item, and null means the item has not reported its span yet. Because it
    // is keyed on items, a new list instance resets every slot to null.
    val itemConfigs = remember(items) {
        mutableStateListOf<MeshItemConfig?>().apply {
            repeat(items?.size ?: 0) {
                add(null)
            }
        }
    }

    // Each callback is bound to its item index and clamps spans to the grid's 1-based edges. For
    // example, with 4 columns, startX 0 becomes 1 and endX 7 becomes 5. Writing into the state
    // list invalidates layout so the new span is used.
    val meshItemCallbackProviders = remember(items) {
        mutableStateListOf<(MeshItemConfig) -> Unit>().apply {
            items?.indices?.forEach { index ->
                add { itemConfig ->
                    itemConfigs[index] = itemConfig.copy(
                        startX = if (itemConfig.startX < 1) 1 else itemConfig.startX,
                        endX = if (itemConfig.endX > meshColumnCount + 1) meshColumnCount + 1 else itemConfig.endX,
                        startY = if (itemConfig.startY < 1) 1 else itemConfig.startY,
                        endY = if (itemConfig.endY > meshRowCount + 1) meshRowCount + 1 else itemConfig.endY,
                    )
                }
            }
        }
    }

    SubcomposeLayout(modifier = modifier) { constraints ->

        // 遍历测量item，得到 single width 和 single height
        var singleWidth = 0f
        var singleHeight = 0f
        // Every item is subcomposed here, even before it has a span, so it can call its callback.
        // Only items with a known span are measured.
        items?.forEachIndexed { index, item ->
            subcompose("preMeasure$index") {
                CompositionLocalProvider(
                    LocalMeshItemCallback provides (meshItemCallbackProviders[index])
                ) {
                    item.invoke()
                }
            }.forEach { measurable ->

                itemConfigs[index]?.let { itemConfig ->
                    val absX = abs(itemConfig.endX - itemConfig.startX)
                    val absY = abs(itemConfig.endY - itemConfig.startY)
                    // Each item gets the share of the incoming constraints that its span covers.
                    // The per-cell size is the largest measured size divided by the span. For
                    // example, a width of 300 over 2 columns gives 150.
                    val placeable = measurable.measure(fixedByGrid(constraints, absX, absY, meshColumnCount, meshRowCount))
                    if (absX > 0) singleWidth = max(singleWidth, placeable.width.toFloat() / absX)
                    if (absY > 0) singleHeight = max(singleHeight, placeable.height.toFloat() / absY)
                }
            }
        }

        // With a per-cell width of 150 and 4 columns, the container is 600 wide. The container
        // size is therefore driven by the widest item relative to its span.
        val containerWidth = singleWidth * meshColumnCount
        val containerHeight = singleHeight * meshRowCount

        layout(containerWidth.roundToInt(), containerHeight.roundToInt()) {

            items?.forEachIndexed { index, item ->
                val containerConfig = MeshContainerConfig(
                    meshSize = meshSize,
                    meshColumnCount = meshColumnCount,
                    meshRowCount = meshRowCount,
                    containerWidth = containerWidth,
                    containerHeight = containerHeight,
                )

                // getOrNull tolerates index mismatches, and items without a span are skipped
                // entirely.
                itemConfigs.getOrNull(index)?.let { itemConfig ->
                    val position = calculateMeshPosition(containerConfig, itemConfig)
                    // This slot key differs from "preMeasure$index", so it is a separate
                    // composition of the same item, measured only with the maximum size of its
                    // cells.
                    subcompose("item$index") {
                        CompositionLocalProvider(
                            LocalMeshItemCallback provides (meshItemCallbackProviders[index])
                        ) {
                            item.invoke()
                        }
                    }.map { measurable ->
                        measurable.measure(
                            Constraints(
                                maxWidth = position.width.roundToInt(),
                                maxHeight = position.height.roundToInt(),
                            )
                        )
                    }.forEach { placeable ->
                        placeable.place(position.xOffset.roundToInt(), position.yOffset.roundToInt())
                    }
                }
            }
        }
    }
}


@Composable
fun RenderMeshAreaElement(info: DCMeshAreaInfo, contentList: List<@Composable () -> Unit> = emptyList()) {
    // Only an explicit visible == false hides the element. A null model or a null flag still
    // renders.
    info.model?.let {
        if (it.visible == false) return
    }
    ElementWrapper(ElementWrapperContext.from(
        info.model,
        ElementWrapperContext.Event(clickEvents = info.model?.clickEvents, actionPayload = info.model?.actionPayload),
    )) {
        DCStyleContainer(style = info.style) {
            // A meshSize of 0 selects adaptive sizing. A missing col or row division becomes 0,
            // which makes MeshContainer render nothing.
            MeshContainer(meshSize = 0f, meshColumnCount = info.model?.col?.division ?: 0, meshRowCount = info.model?.row?.division ?: 0, items = contentList)
        }
    }
}

/**
 * Converts 1-based cell spans into an offset and size. With a positive meshSize, each cell is
 * meshSize wide. For example, with meshSize 50 and startX 3, xOffset is 100.
 */
internal fun calculateMeshPosition(
        parentConfig: MeshContainerConfig,
        itemConfig: MeshItemConfig,
): MeshItemPosition {
    /*
        根据容器和item的网格定位计算item的位置和尺寸
        parentConfig.meshSize > 0 时按 meshSize 计算
        parentConfig.meshSize <= 0 时按容器尺寸与行列数的比例计算
     */
    return if (parentConfig.meshSize > 0) {
        val xOffset = parentConfig.meshSize * (itemConfig.startX - 1)
        val yOffset = parentConfig.meshSize * (itemConfig.startY - 1)
        val itemWidth = parentConfig.meshSize * (abs(itemConfig.endX - itemConfig.startX))
        val itemHeight = parentConfig.meshSize * (abs(itemConfig.endY - itemConfig.startY))
        MeshItemPosition(
            xOffset = xOffset,
            yOffset = yOffset,
            width = itemWidth,
            height = itemHeight
        )
    } else {
        // In adaptive mode the cell size is the container size divided by the count. For example,
        // a width of 600 over 4 columns gives 150 per cell. Then startX 2 to endX 4 gives xOffset
        // 150 and width 300.
        val yOffsetRatio = parentConfig.containerHeight / parentConfig.meshRowCount
        val yOffset = yOffsetRatio * (itemConfig.startY - 1)
        val heightOffset = yOffsetRatio * (abs(itemConfig.endY - itemConfig.startY))
        val xOffsetRatio = parentConfig.containerWidth / parentConfig.meshColumnCount
        val xOffset = xOffsetRatio * (itemConfig.startX - 1)
        val widthOffset = xOffsetRatio * (abs(itemConfig.endX - itemConfig.startX))

        MeshItemPosition(
            xOffset = xOffset,
            yOffset = yOffset,
            width = widthOffset,
            height = heightOffset,
        )
    }
}

/**
 * Scales each finite bound by span over count using integer division. For example, a maxWidth of
 * 1000 with a span of 2 over 4 columns gives 500, and 1001 also gives 500. Infinite bounds stay
 * infinite.
 */
private fun fixedByGrid(constraints: Constraints, gridX: Int, gridY: Int, meshColumnCount: Int, meshRowCount: Int): Constraints {
    return Constraints(
        minWidth = if (constraints.minWidth != Constraints.Infinity) {
            constraints.minWidth * gridX / meshColumnCount
        } else {
            Constraints.Infinity
        },
        maxWidth = if (constraints.maxWidth != Constraints.Infinity) {
            constraints.maxWidth * gridX / meshColumnCount
        } else {
            Constraints.Infinity
        },
        minHeight = if (constraints.minHeight != Constraints.Infinity) {
            constraints.minHeight * gridY / meshRowCount
        } else {
            Constraints.Infinity
        },
        maxHeight = if (constraints.maxHeight != Constraints.Infinity) {
            constraints.maxHeight * gridY / meshRowCount
        } else {
            Constraints.Infinity
        },
    )
}
