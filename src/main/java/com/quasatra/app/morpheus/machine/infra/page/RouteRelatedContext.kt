/*
 * Holds per-route page context: a required path, a nullable language, and optional page id, page
 * config and component references, alongside the PageContext fields it overrides, with
 * systemChannel defaulting to "system".
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

data class RouteRelatedContext(
    override var id: String,
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    override val systemChannel: String = "system",

    val path: String,
    val lang: String?,
    var pageId: String? = null,
    override var config: PageConfig? = null,
    override var componentRefs: Map<String, ComponentMachine> = mutableMapOf()
) : PageContext()
