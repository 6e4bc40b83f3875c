/*
 * Renders a page UI state with Compose. A success state is unpacked, with null collections
 * replaced by empty ones, and laid out either as a mesh of areas or as a grid described by an
 * areas template. A failure state may show an error handler whose refresh publishes a refetch
 * event on the state's channel, and any other state is only logged. Each area turns its component
 * keys into component machines by looking up "pageId.componentId" in componentRefs, skipping
 * missing or invisible components, and renders each machine through DCComponent with the UI state
 * it produces.
 */
package com.quasatra.app.androiduicore.presentation.infra.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.PageContextProvider
import com.quasatra.app.androiduicore.presentation.context.wrapper.PageWrapperContextProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.infra.component.AreasTemplate
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshContainer
import com.quasatra.app.androiduicore.ui.error.ErrorHandler
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.Area
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.MeshArea
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.coroutines.launch
import unnamed.ChannelState as PageUIState

/**
 * Branches on the state's type. Only Success and a visible Failure emit UI, so a Processing state
 * leaves this spot empty.
 */
@Composable
fun DCPage(uiState: PageUIState) {
    if (uiState is PageUIState.Success) {
        val id = uiState.id
        val areas = uiState.areas
        val areasTemplate = uiState.areasTemplate
        val meshArea = uiState.meshArea
        val components = uiState.components
        val styles = uiState.styles
        val pageContext = uiState.pageContext
        val pageStyle = uiState.pageStyle
        PageContextProvider(uiState) {
            PageWrapperContextProvider {
                Box(contentAlignment = Alignment.Center) {
                    // The component refs come from the page context, so a success state without
                    // one renders areas that contain no components.
                    DCPageContent(
                        id = id,
                        areas = areas ?: emptyMap(),
                        areasTemplate = areasTemplate ?: emptyList(),
                        meshArea = meshArea,
                        components = components ?: emptyMap(),
                        componentRefs = pageContext?.componentRefs ?: emptyMap(),
                        styles = styles ?: emptyMap(),
                        pageStyle = pageStyle
                    )
                    val appViewModel = LocalDCAppViewModel.current
                    val isDebug = appViewModel.isDebug.observeAsState()
                    // The overlay shows only when isDebug is exactly true, so a LiveData that has
                    // not yet emitted a value (null) hides it.
                    if (isDebug.value == true) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            SelectionContainer {
                                // Wrapping the id in SelectionContainer lets it be selected and
                                // copied, and it is cut to a single line.
                                Text(id, color = Color.Blue, maxLines = 1)
                            }
                            val appGlobal = LocalAppGlobal.current
                            Text(
                                "Send Error",
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .background(
                                        Color.LightGray, RoundedCornerShape(4.dp)
                                    )
                                    .clickable(
                                        onClick = {
                                            appGlobal.extractDebugInfo()
                                        }
                                    )
                                    .padding(12.dp)
                            )
                        }
                    }
                }
            }
        }
    } else if (uiState is PageUIState.Failure) {
        // When shouldShow is false, a failure renders nothing at all.
        if (uiState.shouldShow) {
            val appGlobal = LocalAppGlobal.current
            // The scope is tied to this composition, so a refresh coroutine still running is
            // cancelled when this branch leaves the composition.
            val scope = rememberCoroutineScope()
            ErrorHandler(
                info = uiState.errorInfo,
                onDialogRefresh = {
                    scope.launch {
                        // Asks for a refetch by publishing a Refetch-typed payload on the failing
                        // state's own channel name.
                        appGlobal.eventEmitter.publish(
                            uiState.channelName,
                            event = EventPayload(PageEvent.Refetch.type)
                        )
                    }
                },
                modifier = Modifier.background(Color.White),
            )
        }
    } else if (uiState == PageUIState.Processing) {
        DCLogger.log(LogLevel.Verbose) {
            "[UICORE] DCPage is isProcessing"
        }
    } else {
        DCLogger.log(LogLevel.Verbose) {
            "[UICORE] DCPage is $uiState"
        }
    }
}

/**
 * Chooses the mesh layout whenever meshArea is present and otherwise uses the grid from
 * areasTemplate. In the mesh layout each area scrolls on its own, while in the grid layout the
 * whole page scrolls.
 */
@Composable
private fun DCPageContent(
    id: String,
    areas: Map<String, Area>,
    areasTemplate: List<List<String>>,
    meshArea: MeshArea?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>,
    styles: Map<String, Style> = emptyMap(),
    pageStyle: Style?
) {
    if (meshArea != null) {
        // Items are built in meshArea.order, and keys with no matching area are skipped. For
        // example, the order [a, b, c] with b missing gives two items.
        val meshAreaSubContent = ArrayList<@Composable () -> Unit>()
        for (key in meshArea.order) {
            val area = areas[key] ?: continue
            val style = styles[area.style]
            meshAreaSubContent.add {
                AreaComponent(
                    pageId = id,
                    componentKeys = area.component ?: emptyList(),
                    areaStyle = style,
                    components = components,
                    componentRefs = componentRefs,
                    isItemVerticalScrollable = true,
                )
            }
        }
        // A missing column or row division becomes a count of 0.
        MeshContainer(
            meshSize = 0f,
            meshColumnCount = meshArea.col?.division ?: 0,
            meshRowCount = meshArea.row?.division ?: 0,
            items = meshAreaSubContent,
        )
    } else {
        // Ends up as the size of the last template row. For example, [[h, h], [l, m, r]] gives 3
        // columns and 2 rows, and an empty template keeps 1 column with 0 rows.
        var xAxisCount = 1
        val yAxisCount = areasTemplate.size
        val areasContent = LinkedHashMap<String, @Composable () -> Unit>()
        for (value in areasTemplate) {
            xAxisCount = value.size
            for (key in value) {
                val area = areas[key] ?: continue
                // The lookup is remembered per area, so the refs are not rebuilt on recomposition
                // unless the page id, keys or maps change.
                val componentsRefs = rememberTargetAreaComponentRefs(
                    id = id,
                    componentKeys = area.component,
                    components = components,
                    componentRefs = componentRefs,
                )
                // If a key appears in several template rows, the map keeps one entry for it, at
                // the position where it was first inserted. A null refs list renders nothing.
                areasContent[key] = {
                    componentsRefs?.map { machine ->
                        DCComponent(state = machine.produceComponentUIState())
                    }
                }
            }
        }
        // The grid scrolls with the scroll state supplied through LocalScrollStateContext, so
        // other code that reads the same state sees this page's scroll position.
        val scrollState = LocalScrollStateContext.current
        DCStyleContainer(style = pageStyle) {
            AreasTemplate(
                columns = xAxisCount,
                rows = yAxisCount,
                columnGap = 0,
                rowGap = 0,
                modifier = Modifier
                    .verticalScroll(state = scrollState),
                areaTemplate = areasTemplate,
                contentMap = areasContent,
            )
        }
    }
}

@Composable
private fun AreaComponent(
    pageId: String,
    componentKeys: List<String>,
    areaStyle: Style?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>,
    isItemVerticalScrollable: Boolean,
) {
    // When scrolling is requested, each area remembers its own scroll state, separate from the
    // page-level one.
    val modifier = if (isItemVerticalScrollable)
        Modifier.verticalScroll(rememberScrollState()) else Modifier
    DCStyleContainer(style = areaStyle) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (key in componentKeys) {
                val component = components[key] ?: continue
                if (!component.visible) continue
                // The ref id joins the page id and component id with a dot. For example, page
                // "home" and component "banner" give "home.banner", and a component without such a
                // machine is skipped.
                val refId = "${pageId}.${component.id}"
                val componentRef = componentRefs[refId] ?: continue
                // Keying by refId keeps each component's composition state attached to its machine
                // when the key list is reordered or filtered.
                key(refId) {
                    DCComponent(
                        state = componentRef.produceComponentUIState(),
                    )
                }
            }
        }
    }
}

/**
 * Resolves an area's keys to machines with the same rule as AreaComponent. Null keys give null,
 * and the result is recomputed only when one of the four inputs changes by equality.
 */
@Composable
private fun rememberTargetAreaComponentRefs(
    id: String,
    componentKeys: List<String>?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>,
): List<ComponentMachine>? =
    remember(id, componentKeys, components, componentRefs) {
        componentKeys?.mapNotNull { key ->
            val component = components[key]
            // Unknown or invisible components, and ref ids missing from componentRefs, drop out
            // through mapNotNull, so the list may be shorter than componentKeys.
            if (component != null && component.visible) {
                val refId = "${id}.${component.id}"
                componentRefs[refId]
            } else null
        }
    }
