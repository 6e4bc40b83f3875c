/*
 * Renders a configurable horizontal row of child composables. RenderRowElement hides the row when
 * its model says it is not visible. Otherwise it wraps DCRow in an ElementWrapper that carries the
 * model's click events and action payload. DCRow reads the layout context supplied inside
 * DCStyleContainer and turns its justify and items strings into a horizontal Arrangement and
 * vertical Alignment through getRowLayoutMeta. Children are placed in a full-width Row with the
 * model's horizontal gap inserted between neighbours.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
private fun DCRow(info: DCRowInfo, contentList: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    val style = info.style

    // A missing model or gap gives 0, so children sit directly next to each other.
    val gap = model?.gap?.horizontal ?: 0
    DCStyleContainer(elementType = model?.elementType, style = style) {
        val meta = LocalDCStyleLayoutContext.current
        // Keyed on meta, so the string-to-layout mapping runs again only when the layout context
        // object changes.
        val layout = remember(meta) { getRowLayoutMeta(meta.fromElementType, meta.justify, meta.items) }
        Row(
            modifier = run {
                var modifier = Modifier.fillMaxWidth()
                modifier = modifier.scrollEnabled(false)
                modifier
            },
            horizontalArrangement = layout.mainAxis,
            verticalAlignment = layout.crossAxis,
        ) {

            // A null list renders an empty row; the index is used to decide where spacers go.
            contentList?.forEachIndexed { index, item ->
                Box(
                    modifier = if (contentList.size > 1) {
                        //@todo 处理多个item的情况下，占满
                        Modifier
                            .wrapContentSize()
                            .width(IntrinsicSize.Max)
                    } else {
                        // With a single item, its box only wraps its own content.
                        Modifier.wrapContentSize()
                    },
                ) {
                    item()
                }
                // Spacers go only between neighbours: three items with a gap of 8 give two 8dp
                // spacers, 16dp in total.
                if (index != contentList.lastIndex) {
                    val horizontal = gap.dp
                    Spacer(Modifier.width(horizontal))
                }
            }
        }
    }
}

@Preview
@Composable
fun DCRowPreview() {}

@Composable
fun RenderRowElement(info: DCRowInfo, contentList: List<@Composable () -> Unit>? = emptyList()) {
    // A null model still renders; only an explicit visible=false skips both the wrapper and the
    // row.
    if (info.model != null && !info.model.visible) {
        return
    }
    // With a null model, both the click events and the payload passed to the wrapper are null.
    ElementWrapper(
        ElementWrapperContext.from(
            model = info.model,
            event = ElementWrapperContext.Event(
                info.model?.clickEvents, info.model?.actionPayload
            )
        )
    ) {
        DCRow(info, contentList)
    }
}

private fun getRowLayoutMeta(
    elementType: String?, dcJustify: String?, dcItems: String?
): DCRowLayout {

    // For example, justify "end" with items "between" yields Bottom alignment and SpaceBetween
    // arrangement.
    if (elementType != null && elementType == "Column") {
        // column 模式下，justify 对应交叉轴，items 对应主轴
        val crossAxis = when (dcJustify) {
            "center" -> {
                Alignment.CenterVertically
            }

            "end" -> {
                Alignment.Bottom
            }

            else -> {
                // Any other or null justify value falls back to Top.
                Alignment.Top
            }
        }
        val mainAxis = when (dcItems) {
            "center" -> {
                Arrangement.Center
            }

            "around" -> {
                Arrangement.SpaceAround
            }

            "evenly" -> {
                Arrangement.SpaceEvenly
            }

            "between" -> {
                Arrangement.SpaceBetween
            }

            "end" -> {
                Arrangement.End
            }

            "start" -> {
                Arrangement.Start
            }

            else -> {
                // Unknown or null items values behave like "start".
                Arrangement.Start
            }
        }
        return DCRowLayout(
            mainAxis = mainAxis, crossAxis = crossAxis
        )
    }

    // In ordinary row mode, justify sets the horizontal arrangement: justify "between" spreads the
    // children edge to edge.
    val mainAxis = when (dcJustify) {
        "center" -> {
            Arrangement.Center
        }

        "around" -> {
            Arrangement.SpaceAround
        }

        "evenly" -> {
            Arrangement.SpaceEvenly
        }

        "between" -> {
            Arrangement.SpaceBetween
        }

        "end" -> {
            Arrangement.End
        }

        "start" -> {
            Arrangement.Start
        }

        else -> {
            Arrangement.Start
        }
    }
    // Only "center" and "end" change the vertical alignment; values such as "around" or "between"
    // fall through to Top.
    val crossAxis = when (dcItems) {
        "center" -> {
            Alignment.CenterVertically
        }

        "end" -> {
            Alignment.Bottom
        }

        else -> {
            Alignment.Top
        }
    }

    return DCRowLayout(
        mainAxis = mainAxis, crossAxis = crossAxis
    )
}
