/*
 * Context for a page found by tag: its config is fetched by tag only when tag is non-empty, while
 * error and config change over the page's life.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

data class PageTagRelatedContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    override val systemChannel: String = "system",
    val tag: String,
    override var config: PageConfig? = null,
    override var componentRefs: Map<String, ComponentMachine> = mutableMapOf(),
) : PageContext()
