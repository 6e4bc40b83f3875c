/*
 * Renders an element with no children: it reads the merge-data state for elementId and, once that
 * state holds a model, draws it through renderElement inside EmptyContentListContextProvider.
 */
package com.quasatra.app.androiduicore.presentation.element.leaf

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.EmptyContentListContextProvider
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getMergeDataState
import com.quasatra.app.androiduicore.ui.element.renderElement

@Composable
internal fun LeafElement(elementConfig: ElementConfig, elementId: String) {
    val mergeData = getMergeDataState(elementId)
    val mergeDataValue = mergeData.value
    // If the state value or its model is null, the function returns here and draws nothing.
    val model = mergeDataValue?.model ?: return
    EmptyContentListContextProvider {
        renderElement(model = model)
    }
}
