/*
 * Holds the mutable state a page machine shares across its states: its config, child component
 * machines, processor units, subscriber jobs and init actions. Subclasses supply the system
 * channel, the config and the component refs.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.Job

sealed class PageContext : ContextBase() {

    abstract val systemChannel: String

    abstract var config: PageConfig?

    var trackingMeta: TrackingMeta? = null

    abstract var componentRefs: Map<String, ComponentMachine>

    val processorUnitRefs: MutableMap<String, DCMachine<*, *, *>> = mutableMapOf()

    var subscriberJobs: Map<String, Job> = mutableMapOf()

    var initActions: List<DCActionRaw> = emptyList()
}
