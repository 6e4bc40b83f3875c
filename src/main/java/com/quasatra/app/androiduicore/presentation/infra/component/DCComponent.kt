/*
 * Renders a component only when its state is a success: DCComponent resolves a ComponentState,
 * provides it through LocalComponentUIState, wraps the body in event handling and a
 * ComponentWrapper, and reports the render once. DCComponentContent reads that local and maps each
 * area key to a composable for its content. It passes the map and the grid size to AreasTemplate
 * inside the component's style container. DCComponentContent must run beneath that provider,
 * because reading the local without one throws.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.quasatra.app.androiduicore.presentation.context.LocalComponentRenderStatusHandler
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.wrapper.ComponentWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ComponentWrapperContext
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.hoc.event.EventHandler
import com.quasatra.app.androiduicore.presentation.hoc.href.dcAnchor
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.area.DCAreasLayout
import com.quasatra.app.androiduicore.ui.area.DCAreasLayoutInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * DC引擎组件最小单元；
 * 承接自上而下流淌而来的{@link ComponentState}，
 * 并创建新的{@link ComponentWrapperContext}，
 * 以及配置{@link ComponentState}实例，
 * 最终构建出唯一对应的组件UI；
 */
internal val LocalComponentUIState = staticCompositionLocalOf<ComponentState> {
  // Reached only when nothing above the caller provides a ComponentState, so there is no fallback
  // value.
  error("LocalComponentUIState something out of control")
}
val defaultComponentUIState = ComponentState()

/**
 * 描述组件模板，并绘制相关区域内容，
 */
@Composable
internal fun AreasTemplate(
  columns: Int,
  rows: Int,
  columnGap: Int?,
  rowGap: Int?,
  modifier: Modifier,
  areaTemplate: List<List<String>>,
  contentMap: Map<String, @Composable () -> Unit> = mutableMapOf()
) {
  // With no map given, the layout receives an empty one.
  DCAreasLayout(
    DCAreasLayoutInfo(columns, rows, columnGap, rowGap, contentMap, areaTemplate),
    modifier
  )
}

/**
 * ComponentUIState是DC引擎对自定义组件的抽象，
 *
 */
@Composable
fun DCComponent(state: ComponentUIState) {
  // Any other state draws nothing, and so does a null from produceComponentState.
  if (state is ComponentUIState.Success) {
    (produceComponentState(state))?.let { componentState ->
      DCLogger.log(LogLevel.Verbose) { "[UICORE] DCComponent componentId = ${componentState.componentId}" }
      CompositionLocalProvider(LocalComponentUIState provides componentState) {
        EventHandler {
          val componentWrapperContext = ComponentWrapperContext(
            componentState.componentNameSpace,
            componentState.hrefValue,
            event = ComponentWrapperContext.Event(
              componentState.clickEvents,
              componentState.actionPayload
            )
          )
          ComponentWrapper(componentWrapperContext) {
            Box(contentAlignment = Alignment.TopStart) {
              DCComponentContent(Modifier.dcAnchor(componentState.componentId))
              // The selectable magenta id label shows only while isDebug holds true; null or false
              // hides it.
              val debugState = LocalDCAppViewModel.current.isDebug.observeAsState()
              if (debugState.value == true) {
                SelectionContainer {
                  Text(text = componentState.componentId, color = Color.Magenta, maxLines = 1)
                }
              }
            }
          }
        }
        /// 设置组件渲染状态；
        val renderHandler = LocalComponentRenderStatusHandler.current
        // Because the key is Unit, the report fires once on entering composition, not on
        // recomposition; a null handler skips it.
        LaunchedEffect(Unit) {
          renderHandler?.render(componentState.componentId)
        }
      }
    }
  }
}

@Composable
fun DCComponentContent(
  modifier: Modifier = Modifier
) {
  val componentUIState = LocalComponentUIState.current
  // Each row overwrites this, so the last row sets the column count: for [[a,b],[a,c,d]] rows is 2
  // and columns is 3. An empty template leaves columns 1 and rows 0.
  var columns = 1
  val rows = componentUIState.areaTemplate.size
  val style = componentUIState.selfStyle
  val contentMap = mutableMapOf<String, @Composable () -> Unit>()
  componentUIState.areaTemplate.forEach { list ->
    columns = list.size
    list.forEach {
      componentUIState.area[it]?.let { templateArea ->
        val content = templateArea.content
        // Every area key whose content equals this cell's content gets an entry, so keys that
        // share content all render it. A cell name with no area adds nothing.
        componentUIState.area.forEach { (key, templateArea) ->
          val areaContentName = templateArea?.content
          if (content == areaContentName) {
            contentMap[key] = { generateDCContent(areaContentName)() }
          }
        }
      }
    }
  }
  DCStyleContainer(style = style) {
    // Gaps are fixed at zero, and fillMaxWidth is chained after the caller's modifier.
    AreasTemplate(
      columns, rows, 0, 0,
      modifier.then(
        Modifier
          .fillMaxWidth()
      ),
      componentUIState.areaTemplate,
      contentMap
    )
  }
}

/**
 * Wraps the DCContent call in a lambda, so an area draws only when the layout invokes it; a null
 * name passes through unchanged.
 */
fun generateDCContent(areaContentName: String?): @Composable () -> Unit {
  return { DCContent(areaContentName) }
}
