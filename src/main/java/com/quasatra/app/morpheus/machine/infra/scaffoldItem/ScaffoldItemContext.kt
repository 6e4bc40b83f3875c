/*
 * Holds the mutable context of one scaffold item machine: what kind of content the item points at,
 * its id, and the live machine created for that content.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine

data class ScaffoldItemContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    var contentIdType: ContentIdType,
    var contentId: String? = null
) : ContextBase() {
    /**
     * Holds whichever machine backs the content; each typed getter below casts safely and returns
     * null when it is unset or of the other kind.
     */
    internal var contentRef: DCMachine<*, *, *>? = null
    val componentContentRef: ComponentMachine?
        get() = contentRef as? ComponentMachine

    val pageContentRef: PageMachine?
        get() = contentRef as? PageMachine
}
