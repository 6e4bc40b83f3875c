/*
 * Renders a clickable, centred box around child composables that logs each click and passes the
 * model's href to the info's onClick. renderLinkElement wraps it in DCStyleContainer with the
 * info's style, or yields an empty composable when the link is hidden.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DCLink(
    info: DCLinkInfo,
    contentList: List<@Composable () -> Unit>? = emptyList()
) {
    val href = info.model?.href
    val target = info.model?.target
    // Remembered per info, href and target, so the handler is rebuilt only when one changes; href
    // is null when model is null.
    val handleClick = remember(info, href, target) {
        {
            DCLogger.log(LogLevel.Verbose) { "[UICORE] click link $href and target = $target" }
            info.onClick(href)
        }
    }

    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(onClick = handleClick),
        contentAlignment = Alignment.Center
    ) {
        contentList?.forEach { it() }
    }
}

@Preview
@Composable
fun DCLinkPreview() {
}

fun renderLinkElement(
    info: DCLinkInfo,
    contentList: List<@Composable () -> Unit>? = emptyList()
): @Composable () -> Unit {
    // Only an explicit false hides the link; a null model or null visible still renders it.
    if (info.model?.visible == false) return {}

    return {
        DCStyleContainer(style = info.style) {
            DCLink(info, contentList)
        }
    }
}
