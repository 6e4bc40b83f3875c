/*
 * Lays out a list of composable children as a grid with a fixed number of columns, inside the
 * styled container, using the column count and gaps from the grid model. RenderGridElement checks
 * visibility and wraps the grid with click handling. DCGrid resolves the gaps and the column
 * count, and VerticalGrid splits the children into rows stacked in a Column. RowWithItems draws
 * each row, giving every cell an equal weighted share of the width and passing the parent's layout
 * context on, with the row's tallest measured height added. The surrounding context's justify and
 * items strings are mapped to Compose arrangements and alignments for the column and for each row.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Uses one item per row when the model or its column count is null, and zero gaps when no gap is
 * set.
 */
@Composable
fun DCGrid(
    info: DCGridInfo,
    contentList: List<@Composable () -> Unit>? = emptyList()
) {
    val model = info.model
    val style = info.style

    val columns = model?.column
    // The vertical gap becomes the space between stacked rows, and the horizontal gap below
    // becomes the space between cells inside a row.
    val columnGap = model?.gap?.vertical ?: 0
    val rowGap = model?.gap?.horizontal ?: 0

    // 创建一个新的Column容器，用于垂直排列每一行
    DCStyleContainer(style = style) {
        VerticalGrid(columnGap = columnGap, rowGap = rowGap, itemsPerRow = columns ?: 1, contentList)
    }
}

@Preview
@Composable
fun DCGridPreview() {
}

/**
 * 渲染 Grid 元素
 * @param info 目标元素信息
 */
@Composable
fun RenderGridElement(
    info: DCGridInfo,
    contentList: List<@Composable () -> Unit>? = emptyList()
) {
    val (model, style) = info
    // Renders when there is no model at all or when the model is explicitly visible; a model whose
    // visible is false or null renders nothing.
    if (info.model == null || info.model?.visible == true) {
        // Click events and the action payload come from the same model, so a null model gives a
        // wrapper context built from nulls.
        val elementWrapperContext = ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
        )

        ElementWrapper(elementWrapperContext) {
            DCGrid(info = info, contentList = contentList)
        }
    }
}

/**
 * Draws one grid row; items must already hold exactly one entry per column, padding included.
 */
@Composable
private fun RowWithItems(
    rowGap: Int,
    items: List<@Composable () -> Unit>
) {
    val localDCStyleLayoutContext = LocalDCStyleLayoutContext.current

    // 格式化容器布局
    val gridRowLayout = remember(localDCStyleLayoutContext.justify, localDCStyleLayoutContext.items) {
        // Recomputed only when the parent's justify or items strings change.
        getGridForRowFormatMeta(
            localDCStyleLayoutContext.justify,
            localDCStyleLayoutContext.items
        )
    }

    // 行最大高度（px）
    var requireRowHeight by remember { mutableIntStateOf(0) }

    // 分离出的容器布局
    val containerLayoutMeta = DCStyleLayoutMeta()

    // 修正后的容器布局
    val mergedLayoutMeta by produceState (
        containerLayoutMeta, localDCStyleLayoutContext, requireRowHeight // 添加 requireRowHeight 作为依赖
    ) {
        // produceState starts from containerLayoutMeta, an empty meta, and reruns this block
        // whenever the parent context or requireRowHeight changes, so children first see the empty
        // meta and then the merged one.
        value = withContext(Dispatchers.Default) {

            // requireRowHeight is in pixels and is divided by the system display density; for
            // example, 300 px at density 2.0 becomes 150.dp.
            val modified = DCStyleLayoutMeta(
                fromElementType = localDCStyleLayoutContext.fromElementType, // 传递父类的 渲染类型
                justify = localDCStyleLayoutContext.justify,   // 传递父类的 justify
                items = localDCStyleLayoutContext.items,    // 传递父类的 items
                isBoxBlockLine = localDCStyleLayoutContext.isBoxBlockLine, // 传递父类的 isBoxBlockLine
                requireHeightDp = (requireRowHeight / Resources.getSystem().displayMetrics.density).dp // 设置 rowHeight
            )

            val parentProperties = DCStyleLayoutMeta::class.memberProperties.associateBy { it.name }

            // 最终的容器布局
            val copyMethod = DCStyleLayoutMeta::class.primaryConstructor!!
            val args = copyMethod.parameters.associateWith { parameter ->
                val property = parentProperties[parameter.name]!!
                // Uses the value from modified when it is non-null and otherwise takes the
                // parent's value, so any field not set above is copied from the parent context.
                // The !! above throws if a constructor parameter has no property of the same name.
                property.get(modified) ?: property.get(localDCStyleLayoutContext)
            }
            return@withContext copyMethod.callBy(args)
        }
    }

    // 更新容器布局 信息
    DCStyleContextProvider(meta = mergedLayoutMeta) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged {
                    // The stored height only grows, so a row that shrinks keeps its largest
                    // measured height; each increase restarts the merge in produceState.
                    if (it.height > requireRowHeight) {
                        requireRowHeight = it.height
                    }
                },
            horizontalArrangement = gridRowLayout.mainAxis,
            verticalAlignment = gridRowLayout.crossAxis,
            content = {
                items.forEachIndexed { index, item ->
                    key(item.hashCode()) {
                        // A weight of 1f gives each cell an equal share of the width left after
                        // the gap spacers, so empty padding cells are as wide as real ones.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                            content = { item() }
                        )

                        // A row of n items gets n-1 spacers of rowGap dp; a one-item row gets
                        // none.
                        if (index != items.size - 1) { // 最后一个项目后不添加
                            Spacer(modifier = Modifier.width(rowGap.dp))
                        }
                    }
                }
            }
        )
    }
}

/**
 * Lays out composableList in rows of itemsPerRow cells, with columnGap dp between rows; a null
 * list gives an empty Column.
 */
@Composable
fun VerticalGrid(
    columnGap: Int,
    rowGap: Int,
    itemsPerRow: Int, // 每行显示的项目数
    composableList: List<@Composable () -> Unit>?
) {
    val existLayoutMeta = LocalDCStyleLayoutContext.current
    val elementType = existLayoutMeta.fromElementType
    // 格式化容器布局
    val layout = remember(existLayoutMeta, elementType) {
        // The parent's element type decides whether justify or items drives the vertical axis.
        getGridForColumnFormatMeta(
            elementType,
            existLayoutMeta.justify,
            existLayoutMeta.items
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = layout.mainAxis,
        horizontalAlignment = layout.crossAxis,
    ) {
        composableList?.let {
            val size = composableList.size
            // Ceiling division: 7 items with 3 per row give (7 + 2) / 3 = 3 rows.
            val rowCount = (size + itemsPerRow - 1) / itemsPerRow
            for (rowIndex in 0 until rowCount) {
                // 计算这一行应该显示的项目数
                val start = rowIndex * itemsPerRow
                // With 7 items and 3 per row, the rows take indices 0..2, 3..5 and 6 alone.
                val itemsSubList = composableList.subList(start, minOf(start + itemsPerRow, size))
                // Only the last row can be short; for the single item in that example, 2 empty
                // composables are made.
                val singleItems = listOfSpacers(itemsPerRow - itemsSubList.size)
                // Padding goes before the real items, so the real cells of a short last row sit in
                // the rightmost columns.
                val combinedList = singleItems + itemsSubList

                // 使用修改后的 RowWithItems 函数，并传递当前行的项目
                RowWithItems(rowGap = rowGap, items = combinedList)

                // 在每一行之后添加间隔，除了最后一行
                if (rowIndex < rowCount - 1) {
                    // Added after every row but the last, so n rows get n-1 gaps.
                    Spacer(modifier = Modifier.height(columnGap.dp))
                }
            }
        }
    }
}

private fun getGridForColumnFormatMeta(
    elementType: String?,
    dcJustify: String?,
    dcItems: String?
): DCGridColumnLayout {
    // Inside a parent of type "Row" the axes swap: items drives the vertical arrangement and
    // justify the horizontal alignment.
    if(elementType == "Row") {
        // Only center and end are matched here, and anything else maps to Top.
        val verticalArrangement = when (dcItems) {
            "center" -> Arrangement.Center
            "end" -> Arrangement.Bottom
            else -> Arrangement.Top
        }

        val horizontalAlignment = when (dcJustify) {
            "center" -> Alignment.CenterHorizontally
            "end" -> Alignment.End
            else -> Alignment.Start
        }

        // 具体布局信息选择
        return DCGridColumnLayout(
            mainAxis = verticalArrangement,
            crossAxis = horizontalAlignment
        )
    } else {
        // Outside a Row parent, justify controls the vertical distribution, including the spacing
        // modes; unknown or null values give Top.
        val verticalArrangement = when (dcJustify) {
            "center" -> Arrangement.Center
            "end" -> Arrangement.Bottom
            "start" -> Arrangement.Top
            "between" -> Arrangement.SpaceBetween
            "around" -> Arrangement.SpaceAround
            "evenly" -> Arrangement.SpaceEvenly
            else -> Arrangement.Top
        }

        // items sets the horizontal alignment; null or unrecognised values align to the start.
        val horizontalAlignment = when (dcItems) {
            "center" -> Alignment.CenterHorizontally
            "end" -> Alignment.End
            "start" -> Alignment.Start
            else -> Alignment.Start
        }

        // 具体布局信息选择
        return DCGridColumnLayout(
            mainAxis = verticalArrangement,
            crossAxis = horizontalAlignment
        )
    }
}

/**
 * Maps justify to how cells are spread along a row and items to their vertical alignment; null or
 * unknown values give Start and Top.
 */
private fun getGridForRowFormatMeta(
    dcJustify: String?,
    dcItems: String?
): DCGridRowLayout {
    val horizontalArrangement = when (dcJustify) {
        "center" -> Arrangement.Center
        "end" -> Arrangement.End
        "start" -> Arrangement.Start
        "between" -> Arrangement.SpaceBetween
        "around" -> Arrangement.SpaceAround
        "evenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Start
    }

    val verticalAlignment = when (dcItems) {
        "center" -> Alignment.CenterVertically
        "end" -> Alignment.Bottom
        else -> Alignment.Top
    }

    // 具体布局信息选择(横向布局信息选择)
    return DCGridRowLayout(
        mainAxis = horizontalArrangement,
        crossAxis = verticalAlignment
    )
}

/**
 * Builds number no-op composables that pad a short row; zero gives an empty list. In VerticalGrid,
 * number is never negative, because a row slice never holds more than itemsPerRow items.
 */
private fun listOfSpacers(number: Int): List<@Composable () -> Unit> {
    val spacers = ArrayList<@Composable () -> Unit>(number)
    repeat(number) {
        spacers.add { /* Empty composable to act as a spacer */ }
    }
    return spacers
}

fun Modifier.scrollEnabled(enabled: Boolean): Modifier {
    return this
}
