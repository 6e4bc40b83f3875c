package com.quasatra.app.androiduicore.presentation.element.duplicateContent

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.DynamicListContent
import com.quasatra.app.androiduicore.presentation.context.DynamicListContextProvider
import com.quasatra.app.androiduicore.presentation.element.DCContent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * One child per entry of the mapped result: each renders [childElementContent] with that entry's
 * list and index in LocalDynamicListContent, so the child's own data mapping reads its row. A
 * result that is not a JSON array gives no children.
 */
fun renderDuplicateDynamicContentItems(
    resultStrings: JsonElement?,
    childElementContent: String,
): List<@Composable () -> Unit> {
    val entries = (resultStrings as? JsonArray)?.toList() ?: return emptyList()
    return entries.indices.map { index ->
        @Composable {
            DynamicListContextProvider(DynamicListContent(list = entries, elementIndex = index)) {
                DCContent(childElementContent)
            }
        }
    }
}
