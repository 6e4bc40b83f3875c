/*
 * Builds the list of composable children for a slot that repeats its child content once per mapped
 * data item. If a data source name is given, a data store listener writes the latest published
 * string into saved state. That string, the enclosing dynamic list and this element's index in it
 * all go to getDynamicMappedResult. The resulting strings, together with the child template, go to
 * renderDuplicateDynamicContentItems, which produces the children.
 */
package com.quasatra.app.androiduicore.presentation.element.slot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.renderDuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState

@Composable
fun SlotDuplicateDynamicContentItems(
    elementId: String,
    dataSourceName: String,
    dataMapping: List<String>,
    childElementContent: String,
): List<@Composable () -> Unit> {
    val componentUIState = LocalComponentUIState.current
    // Keyed by elementId, so a different element starts again from an empty string. The value is
    // kept across recreation and stays empty until the listener delivers something.
    val (subscribeResult, setSubscribeResult) = rememberSaveable(elementId) { mutableStateOf("") }
    val appGlobal = LocalAppGlobal.current

    // With an empty name no listener is set up, so the mapping call below receives the empty
    // initial string.
    if (dataSourceName.isNotEmpty()) {
        SetupDataStoreListener(
            componentUIState,
            elementId,
            dataSourceName,
            appGlobal,
            { setSubscribeResult(it) },
        )
    }

    // The enclosing dynamic list supplies the list and index that this element is rendered for.
    val currentDynamicContent = LocalDynamicListContent.current
    val dataSourceList = currentDynamicContent.list
    val elementIndex = currentDynamicContent.elementIndex

    val resultStrings = getDynamicMappedResult(
        subscribeResult = subscribeResult,
        elementId = elementId,
        mapper = appGlobal.mapper,
        elementDataMapping = dataMapping,
        elementIndex = elementIndex,
        dynList = dataSourceList,
    )

    return renderDuplicateDynamicContentItems(
        resultStrings = resultStrings,
        childElementContent = childElementContent,
    )
}
