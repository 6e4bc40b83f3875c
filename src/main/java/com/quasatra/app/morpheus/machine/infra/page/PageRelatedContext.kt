/*
 * Holds the context for a page keyed by pageId, with defaults for parent, error, timestamp and
 * systemChannel, and it starts with no config and an empty component map.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

data class PageRelatedContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    override val systemChannel: String = "system",
    val pageId: String,
    override var config: PageConfig? = null,
    override var componentRefs: Map<String, ComponentMachine> = mutableMapOf(),
) : PageContext()
