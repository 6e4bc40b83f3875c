/*
 * Tracks a component's load as Processing, Failure or Success, and turns a Success into a
 * ComponentState for Compose. produceComponentState returns null at first. Then, off the main
 * thread, it reads the component config, resolves its template through DCConfigParserUtils,
 * collects actions from the listed processors and publishes one finished ComponentState.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed class ComponentUIState {
    data class Success(
        val context: ComponentContext? = null,
        val parentComponentNameSpace: String = "",
        val componentNode: ComponentElementModel?,
    ): ComponentUIState()
    data class Failure(
        val errorInfo: ErrorInfo,
    ): ComponentUIState()
    data object Processing : ComponentUIState()
}

@Composable
fun produceComponentState(componentUIState: ComponentUIState.Success): ComponentState? {
    // Keyed on componentUIState, so an unequal Success restarts the producer. The last value stays
    // visible until the new one is assigned.
    return produceState<ComponentState?>(null, componentUIState) {
        withContext(Dispatchers.Default) {
            // 1. 获取基础配置对象
            val context = componentUIState.context
            val config = context?.config
            val component = config?.component
            val parentNameSpace = componentUIState.parentComponentNameSpace
            val componentNode = componentUIState.componentNode

            // 2. 处理命名空间：父命名空间非空时以 "." 连接
            val flatDisplayedName = component?.name
            // Parent "page" and name "btn" give "page.btn". A null name with that parent gives
            // "page", because listOfNotNull drops it. An empty parent gives "btn", or "" when the
            // name is null.
            val name =
                if (parentNameSpace.isEmpty()) flatDisplayedName ?: ""
                else listOfNotNull(parentNameSpace, flatDisplayedName).joinToString(".")
            // 3. 分离提取数据与绑定
            val id = componentUIState.context?.id ?: ""
            val componentName = component?.name ?: ""
            val elementNodeId = (component?.id ?: "")
            val data = component?.data ?: emptyMap()
            val properties = component?.properties ?: emptyMap()
            val componentTemplateID = component?.templateId ?: ""
            val template =
                DCConfigParserUtils.getTemplateByComponentConfig(
                    componentTemplateID,
                    config
                )
            // Without a template, the layout falls back to one empty row rather than an empty
            // list.
            val areasTemplate = template?.areasTemplate ?: listOf(emptyList())
            val areas = template?.area ?: emptyMap()
            val styles = template?.style ?: emptyMap()
            val contents = template?.content ?: emptyMap()
            // 组件实例配置附带的动作映射
            val componentFactoryName = component?.channelName
            // Insertion order follows processorIds. If two processors yield the same key, the
            // later raw action replaces the earlier one but keeps its first position.
            val componentActions = LinkedHashMap<String, DCActionRaw>()
            config?.component?.processorIds?.forEach { processorId ->
                val processor = config.deps[processorId] as DCProcessorRaw
                processor.actions.forEach { (dcAction, raw) ->
                    if (raw != null) {
                        // Keys are channel-qualified, so channel "cart" with action "add" becomes
                        // "cart.add". Null raw actions are skipped.
                        componentActions.put("${processor.channelName}.$dcAction", raw)
                    }
                }
            }
            // The "_self" style is exposed separately as selfStyle and also stays in the style
            // map.
            val selfStyle = template?.style?.get("_self")
            // 4. 一次性构建最终状态对象
            value = ComponentState(
                id = id,
                name = componentName,
                componentId = elementNodeId,
                componentNameSpace = name,
                clickEvents = componentNode?.clickEvents,
                actionPayload = componentNode?.actionPayload,
                hrefValue = componentNode?.hrefValue,
                visible = componentNode?.visible,
                templateId = componentTemplateID,
                data = data,
                properties = properties,
                areaTemplate = areasTemplate,
                area = areas,
                style = styles,
                content = contents,
                channelName = componentFactoryName,
                actionMap = componentActions,
                context = context,
                selfStyle = selfStyle,
            )
        }
    }.value
}
