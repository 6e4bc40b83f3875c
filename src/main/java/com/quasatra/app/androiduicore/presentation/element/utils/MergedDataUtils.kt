/*
 * Builds the merged UI data for one element from composition context: it reads the element's
 * config, list position and mode from composition locals and subscribes to a data channel when one
 * is named. It then recomputes on a background dispatcher whenever the element id, list content or
 * position, subscribed path, mode or node index changes. That computation maps data by rule and
 * overlays it on the element's serialized model, then picks a mode and layers referenced property
 * objects and mode styles on top. The result is packaged as a MergedElementUIRaw, and two helpers
 * convert an ElementModel to a JsonObject and shallow-merge objects.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.androiduicore.misc.mergeStyle
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalContentListContent
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.context.LocalMode
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ModeProviderDef
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Keys read from the element's serialized JSON; the mode modifier entry maps a mode name to an
 * object whose "properties" array lists property reference names.
 */
private const val JSON_KEY_MODE_MODIFIER = "modeModifier"
private const val JSON_KEY_MODE_PROPERTIES = "properties"
private const val JSON_KEY_MODE_PROVIDER = "modeProviderDef"
private const val JSON_KEY_MODE = "mode"

/**
 * 获取合并数据状态
 */
@Composable
internal fun getMergeDataState(elementId: String): State<MergedElementUIRaw?> {
    // The returned state holds null until the first background computation finishes, so callers
    // must handle a missing value on first composition.
    val global = LocalAppGlobal.current
    val mapping = global.mapper
    val state = LocalComponentUIState.current

    // 获取上下文依赖数据
    val dynamicListContent = LocalDynamicListContent.current
    val listContent = dynamicListContent.list
    val elementIndex = dynamicListContent.elementIndex
    val contentListContent = LocalContentListContent.current
    val index = contentListContent.index
    val currentMode = LocalMode.current

    // 数据源的全局快照
    val snapshot = global.dataStore.data

    // 静态配置项
    val elementModel = state.data[elementId]
    val properties = elementModel?.properties
    // elementValue2 is the shared property object named by the element's properties key; its
    // dataSource and dataMapping are used only when the element itself lacks them.
    val elementValue2 = if (elementModel != null && properties != null) {
        state.properties?.get(properties)
    } else null

    val elementDataSource = elementModel?.dataSource ?: elementValue2?.dataSource
    // For example, an element with no dataSource whose property object has dataSource "x" uses
    // channel "x".
    val elementDataMapping = elementModel?.dataMapping ?: elementValue2?.dataMapping ?: emptyList()

    // 响应式状态
    val (lastSubscribedPath, setLastSubscribedPath) = rememberSaveable(elementId) {
        // Holds the path reported by the subscription; it is keyed by elementId and saved across
        // recreation, and since it is a produceState key each new value reruns the merge.
        mutableStateOf("")
    }

    // 数据源订阅
    if (!elementDataSource.isNullOrEmpty()) {
        // The subscription is set up only for a non-empty channel name; otherwise
        // lastSubscribedPath keeps its initial value.
        SetupDataStoreListener(
            localComponentUIState = state,
            elementId = elementId,
            channelName = elementDataSource,
            localAppGlobal = global,
            setSubscribeResult = { setLastSubscribedPath(it) }
        )
    }

    // 正常视图
    return produceState<MergedElementUIRaw?>(
        initialValue = null,
        elementId, elementIndex, lastSubscribedPath, listContent, currentMode, index
    ) {
        // 我们把整个计算逻辑（包括 IO 搜索和 JSON 合并）全部放入后台
        value = withContext(Dispatchers.Default) {
            // 数据提取
            val dataFromRule: JsonElement? = run {
                // Rule lookup runs when there is any mapping or a non-null data source; an
                // empty-string source still counts here even though no subscription was set up for
                // it.
                val shouldFindData = elementDataMapping.isNotEmpty() || elementDataSource != null
                if (!shouldFindData) return@run null

                // List items are encoded to JsonElement with AnySerializer so the rule mapper can
                // read them alongside the data store snapshot.
                val dataFromList = listContent?.map {
                    json.encodeToJsonElement(AnySerializer, it)
                }
                getMappedRuleResult(
                    subscribeResult = lastSubscribedPath,
                    elementId = elementId,
                    mapper = mapping,
                    elementDataMapping = elementDataMapping,
                    elementIndex = elementIndex,
                    dynList = dataFromList,
                    dataStore = snapshot,
                    nodeIndex = index
                )
            }

            // Only an object result can be merged into the model; an array or primitive result
            // survives only as rawDataMappingResult.
            val dataFromRuleJsonObject = dataFromRule as? JsonObject

            // 合并属性
            // 原始属性对象转换
            val originalJson = elementModel?.let { model ->
                model.toJsonObject()?.let { it.mergeJsonObject(dataFromRuleJsonObject) }
            }

            // 模式提供者
            val modeProviderDef = originalJson?.get(JSON_KEY_MODE_PROVIDER)?.let {
                // The mode provider definition is read from the merged JSON, so rule data can
                // change it.
                json.decodeFromJsonElement(ModeProviderDef.serializer(), it)
            }

            // 模式确定
            val finalMode = if (modeProviderDef?.isModeProvider == true) {
                // A mode provider uses its own "mode" value only if it is a key of its modes; with
                // modes {a, b} and mode "c" finalMode is null, and the inherited LocalMode is
                // ignored.
                val modeText = (originalJson?.get(JSON_KEY_MODE) as? JsonPrimitive)?.content ?: ""
                if (modeProviderDef.modes.orEmpty().keys.contains(modeText)) modeText else null
            } else currentMode

            // 属性查找 (依然在异步块内，不阻塞 UI)
            val styles = run {
                // For finalMode "dark" this reads modeModifier.dark.properties, which is expected
                // to be an array of property reference names.
                val tplStyle = if (finalMode != null) {
                    (originalJson?.get(JSON_KEY_MODE_MODIFIER) as? JsonObject)
                        ?.get(finalMode)
                        ?.let { it as? JsonObject }
                        ?.get(JSON_KEY_MODE_PROPERTIES)
                        ?.let { it as? JsonArray }
                } else null

                // Order sets precedence: the base property object comes first, then each mode
                // property in array order, so later entries override earlier keys in the fold;
                // null entries such as unknown references leave the accumulator unchanged.
                buildList<JsonObject?> {
                    add(elementValue2?.let { it.toJsonObject() })
                    addAll(tplStyle?.map { propertiesTarget ->
                        val ref = (propertiesTarget as? JsonPrimitive)?.content
                        state.properties?.get(ref)?.let { it.toJsonObject() }
                    } ?: emptyList())
                }
            }

            // 执行最终合并链
            // 第一层：其他数据源合并
            val elementValue = styles.fold(originalJson) { acc, item ->
                acc.mergeJsonObject(item)
            }

            // 计算样式对象 ($style 属性处理)
            val node = state.content[elementId]
            // The base style is resolved through the content node's style id into state.style; the
            // mode's style ids are resolved the same way, giving null for unknown ids.
            val elementStyle = node?.style?.let { state.style[it] }
            val elementStyleModifierStyles = if (finalMode != null) {
                state.content[elementId]?.modeModifier?.get(finalMode)?.style?.map { state.style[it] }
            } else null

            val mergedStyleResult = run {
                val baseStyle = elementStyle?.let {
                    // The rule result's "$style" entry is merged on top of the node's base style.
                    it.mergeStyle(dataFromRuleJsonObject?.get("\$style"))
                }

                val v1 = baseStyle
                val v2 = elementStyleModifierStyles

                // Without a base style the result is null even when mode styles exist.
                if (v1 != null) {
                    v2.orEmpty().fold(
                        initial = v1,
                        operation = { total, next ->
                            if (next != null) {
                                // 以 next 中非空的属性覆盖 total，并通过主构造函数重建 Style
                                val props = Style::class.memberProperties.associateBy { it.name }
                                // Style is rebuilt by reflection through its primary constructor,
                                // taking each parameter from next when non-null and from total
                                // otherwise; every parameter needs a same-named member property.
                                // Example: total color=red, size=12 and next color=blue, size=null
                                // give color=blue, size=12.
                                val constructor = Style::class.primaryConstructor!!
                                val args = constructor.parameters.associateWith { param ->
                                    val p1 = props[param.name]!!
                                    val v1 = p1.get(next)
                                    val current = v1 ?: p1.get(total)
                                    current
                                }
                                constructor.callBy(args)
                            } else total
                        }
                    )
                } else null
            }

            // The element type from config, the merged style and the merged JSON are converted
            // into the UI info.
            val uiInfo = jsonElementToDCElementUIInfo(
                elementType = DCConfigUtils.getElementType(elementId, state),
                style = mergedStyleResult,
                rawModel = elementValue
            )

            MergedElementUIRaw(
                model = uiInfo,
                style = mergedStyleResult,
                rawDataMappingResult = dataFromRule,
            )
        }
    }
}

/**
 * Shallow merge where target keys replace the receiver's whole values, so nested objects are not
 * combined: {a:1,b:2} with {b:3} gives {a:1,b:3}. A null receiver yields null even when target has
 * data, and a null or empty target returns the receiver unchanged.
 */
fun JsonObject?.mergeJsonObject(
    target: JsonObject?,
): JsonObject? {
    return if (target == null || this == null || target.isEmpty())
        this else JsonObject(this + target)
}

/**
 * Encodes with the ElementModel serializer; null input, or an encoding that is not an object,
 * gives null.
 */
fun ElementModel?.toJsonObject(): JsonObject? {
    return if (this == null) null else
        json.encodeToJsonElement(ElementModel.serializer(), this).let {
            (if (it is JsonObject) it else null)
        }
}
