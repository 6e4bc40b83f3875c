/*
 * Renders an element holding one child: once the merge-data state for elementId yields a model,
 * renderElement draws that model with a single composable slot for the child content.
 */
package com.quasatra.app.androiduicore.presentation.element.singleContent

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.ContentListContent
import com.quasatra.app.androiduicore.presentation.context.ContentListContextProvider
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getMergeDataState
import com.quasatra.app.androiduicore.ui.element.renderElement

@Composable
internal fun SingleContentElement(elementConfig: ElementConfig, elementId: String, content: String) {
    val mergeData = getMergeDataState(elementId)
    val mergeDataValue = mergeData.value
    val model = mergeDataValue?.model ?: return
    renderElement(
        model = model,
        listOf<@Composable () -> Unit>(
            {
                // The slot's context holds a one-item list containing this elementId, with index
                // 0, and DCContent then renders the content string inside that context.
                ContentListContextProvider(ContentListContent(listOf(elementId), 0)) {
                    DCContent(content)
                }
            }
        ),
    )
}
