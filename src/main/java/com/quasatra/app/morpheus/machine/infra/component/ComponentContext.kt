/*
 * Holds the mutable per-component state that ComponentMachine builds its state machine from and
 * tears down in onDestroy. That state is the nested processor unit machines, the jobs subscribed
 * to other components' events and the child component machines, each kept in a map keyed by
 * string.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

import kotlinx.coroutines.Job

data class ComponentContext(override var id: String,
                            override val parent: String = "",
                            override val appGlobal: AppGlobal,
                            override var error: String = "",
                            override val timestamp: String = "",
                            val systemChannel: String = "system",
                            var depth: Int = 0,
                            var componentId: String,
                            var config: DCReadComponentRelatedTypeRaw? = null,
                            var processorUnitRefs: MutableMap<String, DCMachine<*, *, *>> = mutableMapOf(),
                            var subscriberJobs: MutableMap<String, Job> = mutableMapOf(),
                            var childComponentRefs: MutableMap<String, ComponentMachine> = mutableMapOf()) : ContextBase() {

    /**
     * This is declared in the body rather than the constructor, so data-class equals, hashCode and
     * copy ignore it, and copy() starts it back at an empty list.
     */
    var initActions: List<DCActionRaw> = emptyList()

}
