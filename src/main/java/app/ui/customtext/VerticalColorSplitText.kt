package app.ui.customtext

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text drawn in two colors split by a horizontal line: the part above [lineHeight] (pixels from the
 * top of the parent) is drawn in [color], the part below it in [secondColor]. As the text moves
 * across the line, the split follows its placement.
 */
@Composable
fun VerticalColorSplitText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    secondColor: Color,
    lineHeight: Float,
    fontSize: TextUnit,
    fontWeight: FontWeight? = null,
    textOverflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Top of the text in its parent, updated on every placement.
    val top = remember { mutableStateOf(0f) }
    Box(modifier = modifier.onPlaced { top.value = it.positionInParent().y }) {
        Text(
            text = text,
            modifier = Modifier.drawWithContent {
                clipRect(bottom = lineHeight - top.value) { this@drawWithContent.drawContent() }
            },
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            overflow = textOverflow,
            maxLines = maxLines,
        )
        Text(
            text = text,
            modifier = Modifier.drawWithContent {
                clipRect(top = lineHeight - top.value) { this@drawWithContent.drawContent() }
            },
            color = secondColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            overflow = textOverflow,
            maxLines = maxLines,
        )
    }
}
