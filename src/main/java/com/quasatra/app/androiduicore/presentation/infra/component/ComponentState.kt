/*
 * Holds one component's flattened render data, which produceComponentState builds in a single
 * step. Every field has a default, so an empty instance is valid. Collections default to empty,
 * and only properties may also be null.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.aggregate.TemplateArea
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonObject as CategoryDerivedState

/**
 * Data and properties come from the component config. The layout maps and selfStyle come from its
 * template, and click, payload, href and visibility come from the element node.
 */
data class ComponentState (
    val id: String = "",
    val name: String = "",
    val componentId: String = "",
    val componentNameSpace: String = "",
    val clickEvents: List<String>? = null,
    val actionPayload: CategoryDerivedState? = null,
    val hrefValue: String? = null,
    val visible: Boolean? = true,
    val templateId: String = "",
    val data: Map<String, ElementModel> = mapOf(),
    val properties: Map<String, ElementModel>? = mapOf(),
    val areaTemplate: List<List<String>> = listOf(),
    val area: Map<String, TemplateArea?> = mapOf(),
    val style: Map<String, Style> = mapOf(),
    val content: Map<String, DCNode?> = mapOf(),
    val channelName: String? = null,
    val actionMap: Map<String, DCActionRaw> = mapOf(),
    val context: ComponentContext? = null,
    val selfStyle: Style? = null
)
