/*
 * Links a composable element to a data store channel and turns that channel's JSON payload into a
 * mapped JSON result. SetupDataStoreListener subscribes a listener while the effect is active and
 * passes each non-null payload string to a caller-supplied setter. getDynamicMappedResult encodes
 * the dynamic list and reads the store's data, then runs getMappedRuleResult inside produceState,
 * so it returns null until that first run finishes. getMappedRuleResult parses the payload on
 * Dispatchers.Default and merges it with the chosen list item, the store data and the parent node
 * index into one object. processDataMappingResult then has the JsonPathMapper evaluate the mapping
 * queries against that object, and any thrown error yields JSON null.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

import kotlinx.serialization.json.JsonNull as a0_2
import kotlinx.serialization.json.JsonObject as c0_2
import kotlinx.serialization.json.JsonElement as k_2
import kotlinx.serialization.json.JsonPrimitive

@Composable
fun SetupDataStoreListener(
    localComponentUIState: ComponentState,
    elementId: String,
    channelName: String,
    localAppGlobal: AppGlobal,
    setSubscribeResult: (String) -> Unit
) {
    // Null results from the data store are ignored
    val dataStoreListener by rememberUpdatedState(remember(setSubscribeResult) {
        { result: String? ->
            if (result != null) {
                setSubscribeResult(result)
            }
        }
    })

    // Keyed on channelName, so a new name disposes the old effect, which unsubscribes, before
    // subscribing under the new name.
    DisposableEffect(channelName) {
        // Captured once per effect so onDispose removes the same listener instance it subscribed;
        // it stays in place until channelName changes or the element leaves composition.
        val subscribedListener = dataStoreListener
        DCLogger.log(LogLevel.Debug) { "[UICORE] DynamicData ON_START | id: ${localComponentUIState.id}, elementId: ${elementId}" }

        // A blank name such as "" or "  " skips subscribing, although onDispose still calls
        // unsubscribe with it.
        if (!channelName.isBlank()) {
            DCLogger.log(LogLevel.Info) { "[UICORE] DynamicData channelName $channelName and componentId = ${localComponentUIState.id}, elementId: ${elementId}" }
            localAppGlobal.dataStore.subscribe(
                channelName,
                subscribedListener,
                "dataStoreListener componentId = ${localComponentUIState.id}, elementId: ${elementId}"
            )
        }
        onDispose {
            DCLogger.log(LogLevel.Debug) { "[UICORE] DynamicData ON_STOP | componentId = ${localComponentUIState.id}, elementId: ${elementId}" }
            localAppGlobal.dataStore.unsubscribe(channelName, subscribedListener)
        }
    }
}

@Composable
fun getDynamicMappedResult(
    subscribeResult: String,
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    elementIndex: Int?,
    dynList: List<Any>?,
    nodeIndex: Int? = null
): k_2? {
    val appGlobal = LocalAppGlobal.current
    val data = appGlobal.dataStore.data
    // Only these keys restart the producer; a change to mapper or elementIndex alone does not
    // rerun the mapping.
    val result by produceState<k_2?>(
        initialValue = null,
        subscribeResult, elementId, elementDataMapping, dynList, nodeIndex
    ) {
        // Each item is turned into a JsonElement so getMappedRuleResult can select one by index as
        // an object.
        val encodedList = dynList?.map {
            json.encodeToJsonElement(AnySerializer, it)
        }
        value = getMappedRuleResult(
            subscribeResult,
            elementId,
            mapper,
            elementDataMapping,
            elementIndex,
            encodedList,
            data,
            nodeIndex = nodeIndex
        )
    }
    return result
}

suspend fun getMappedRuleResult(
    subscribeResult: String,
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    elementIndex: Int?,
    dynList: List<k_2>?,
    dataStore: k_2,
    nodeIndex: Int?
): k_2 {
    return withContext(Dispatchers.Default) {
        try {
            // An empty or unparseable payload becomes an empty object, so mapping can still run
            // against the other merged data.
            val basicTypeData = if (subscribeResult.isNotEmpty()) {
                try {
                    json.decodeFromString(
                        k_2.serializer(), subscribeResult
                    )
                } catch (e: SerializationException) {
                    c0_2(emptyMap())
                }
            } else {
                c0_2(emptyMap())
            }
            // With no mapping rules, the parsed payload is returned unchanged and no merge
            // happens.
            if (elementDataMapping.isNullOrEmpty()) {
                return@withContext basicTypeData
            }
            // 提供一个默认的键值
            val defaultMap = if (basicTypeData is c0_2) {
                basicTypeData
            } else {
                // A payload that is not an object, for example the text 42 parsed as a number, is
                // reachable by queries under "$basicTypeData".
                c0_2(mapOf("\$basicTypeData" to basicTypeData))
            }
            val dataStoreMap = c0_2(mapOf("\$ds" to dataStore))
            // The item is used only when elementIndex is set and that item is an object; an
            // out-of-range index throws and the catch below turns it into JSON null.
            val dynListMap = elementIndex?.let { dynList?.get(it) as? c0_2 } ?: c0_2(emptyMap())
            val nodeIndexMap = nodeIndex?.let {
                c0_2(
                    mapOf("\$parentNodeIndex" to JsonPrimitive(it))
                )
            } ?: c0_2(emptyMap())
            // Map plus keeps the later value for a duplicate key, so with item {"a":1} and payload
            // {"a":2} the result holds "a":2; "$ds" and "$parentNodeIndex" override both.
            val allData = c0_2(dynListMap + defaultMap + dataStoreMap + nodeIndexMap)
            processDataMappingResult(
                elementId = elementId,
                mapper = mapper,
                elementDataMapping = elementDataMapping,
                data = allData
            )
        } catch (e: Throwable) {
            // Every failure, including errors from the mapper, is logged and returned as JSON null
            // rather than thrown to the caller.
            DCLogger.log(LogLevel.Error) { "[UICORE] DCContent DynamicData(elementId = $elementId) getMappedRuleResult catch = $e" }
            a0_2
        }
    }
}

private suspend fun processDataMappingResult(
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    data: k_2
): k_2 {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DynamicData(elementId = $elementId) processDynResult and data = $data" }

    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DynamicData(elementId = $elementId) processDynResult and rule = $elementDataMapping" }

    // A null rule list is treated as an empty list.
    val mappedRuleResult = mapper.queriesToJsonElement(data, elementDataMapping ?: listOf())

    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DynamicData(elementId = $elementId) mappedRuleResult = $mappedRuleResult" }

    return mappedRuleResult
}
