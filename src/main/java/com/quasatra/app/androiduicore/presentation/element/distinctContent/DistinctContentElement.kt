/*
 * Renders a merged element model together with its child slots, taking children either from slot
 * content supplied by an enclosing provider or from the list of content ids. When the ambient slot
 * content is non-empty, each supplied lambda runs under the default slot content, so its own
 * descendants do not see the outer slots. Otherwise the children are built on a background
 * dispatcher, and each is wrapped in a list context derived from the element's raw data mapping
 * result. Until that work finishes, the element renders with a null child list.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import com.quasatra.app.androiduicore.presentation.context.ContentListContent
import com.quasatra.app.androiduicore.presentation.context.ContentListContextProvider
import com.quasatra.app.androiduicore.presentation.context.defaultSlotContent
import com.quasatra.app.androiduicore.presentation.context.DynamicListContent
import com.quasatra.app.androiduicore.presentation.context.DynamicListContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.context.LocalSlotContent
import com.quasatra.app.androiduicore.presentation.context.SlotContentProvider
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getMergeDataState
import com.quasatra.app.androiduicore.ui.element.renderElement

@Composable
internal fun DistinctContentElement(
    elementConfig: ElementConfig,
    elementId: String,
    contents: List<String>,
) {
    // Nothing is drawn until merged data for elementId exists and carries a model.
    val mergedElementUIRaw = getMergeDataState(elementId).value ?: return

    val elementModel = mergedElementUIRaw.model ?: return
    val slotContent = LocalSlotContent.current
    val dynamicListContent = LocalDynamicListContent.current

    // Non-empty slot content takes precedence over contents, and the !! below relies on this
    // check.
    if (slotContent.content.isNullOrEmpty().not()) {
        renderElement(
            elementModel,
            slotContent.content!!.map {
                @Composable { SlotContentProvider(defaultSlotContent) { it() } }
            },
        )
    } else {
        // The state restarts when contents, the mapping result or the enclosing list index
        // changes, and it starts as null.
        val distinctContents = produceState<List<@Composable (() -> Unit)>?>(
            initialValue = null,
            contents,
            mergedElementUIRaw.rawDataMappingResult,
            dynamicListContent.elementIndex,
        ) {
            // Only the lambdas are built here; they are composed later, when renderElement invokes
            // them.
            value = withContext(Dispatchers.Default) {
                contents.mapIndexed { index, s ->
                    val ruleResult = mergedElementUIRaw.rawDataMappingResult
                    // Each child gets its position in contents as nodeIndex, so the third id gets
                    // index 2.
                    renderDistinctContent(
                        contents = contents,
                        mappedRuleResult = ruleResult,
                        targetChild = s,
                        nodeIndex = index,
                    )
                }
            }
        }
        renderElement(
            elementModel, distinctContents.value
        )
    }

}

private fun renderDistinctContent(
    contents: List<String>,
    mappedRuleResult: JsonElement?,
    targetChild: String,
    nodeIndex: Int?
): @Composable () -> Unit {
    // A top-level array is passed whole as the list for every child.
    return if (mappedRuleResult is JsonArray) {
        {
            DynamicListContextProvider(
                DynamicListContent(
                    list = mappedRuleResult,
                    elementIndex = nodeIndex
                )
            ) {
                DCContent(targetChild)
            }
        }
    } else {
        // For an object only the "$list" key is read: an array is used as is, any other present
        // value gives an empty array, and a missing key gives a null list.
        if (mappedRuleResult is JsonObject) {
            // A present "$list" entry that is not an array is treated as an empty list
            val ruleResulKey = mappedRuleResult.get("\$list")
            val repeatData = (ruleResulKey as? JsonArray) ?: if (ruleResulKey != null) JsonArray(
                emptyList()
            ) else null
            {
                DynamicListContextProvider(
                    DynamicListContent(
                        list = repeatData,
                        elementIndex = nodeIndex
                    )
                ) {
                    DCContent(targetChild)
                }
            }
        } else {
            {
                // Any other result, null included, falls back to the content id list itself as the
                // context.
                ContentListContextProvider(
                    ContentListContent(
                        contents, nodeIndex
                    )
                ) {
                    DCContent(targetChild)
                }
            }
        }
    }
}
