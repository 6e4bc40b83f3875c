/*
 * Renders an element whose children repeat a piece of content, choosing its path from the merged
 * data state for elementId. Without a raw data mapping result, it turns static child ids from
 * elementConfig into DCContent composables on a background dispatcher and passes them to
 * renderElement. With one, renderDuplicateDynamicContentItems supplies the children. Nothing is
 * drawn until a merged model exists.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getMergeDataState
import com.quasatra.app.androiduicore.ui.element.renderElement
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Items
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun DuplicateContentElement(elementConfig: ElementConfig, elementId: String, content: String) {
    val mergedData = getMergeDataState(elementId).value
    // A missing state or model renders nothing on this composition.
    if (mergedData?.model == null) return

    if (mergedData.rawDataMappingResult == null) {
        // Keyed on elementConfig, so the list is rebuilt when the config changes; until then the
        // element renders with no children.
        val list = produceState(initialValue = emptyList<@Composable () -> Unit>(), elementConfig) {
            withContext(Dispatchers.Default) {
                value = when (val childElementItem = elementConfig.childElementItems) {
                    is Items.Static -> {
                        // Each static child id is prefixed with the content id as "content:child"
                        val staticDataContent = childElementItem.value.map {
                            "$content:$it"
                        }
                        // For example, content "c1" with static ids ["a","b"] yields two DCContent
                        // children, "c1:a" and "c1:b".
                        staticDataContent.map { duplicateData ->
                            @Composable {
                                DCContent(duplicateData)
                            }
                        }
                    }
                    else -> {
                        // Any child item kind other than static is logged and gives no children.
                        DCLogger.log(logLevel = LogLevel.Warn) {
                            "[UICORE] DCContent DuplicateStaticData content has problem = $elementId"
                        }
                        emptyList()
                    }
                }
            }
        }

        renderElement(mergedData.model, list.value)
    } else {
        renderElement(mergedData.model, renderDuplicateDynamicContentItems(mergedData.rawDataMappingResult, content))
    }
}
