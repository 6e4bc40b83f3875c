/*
 * Holds the app machine's state: the ContextBase identity fields, child machines and subscriber
 * jobs keyed by string, and an optional scaffold machine.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

import kotlinx.coroutines.Job

/**
 * Context of the app machine.
 */
data class AppContext(
  override var id: String,
  override val parent: String = "",
  internal override val appGlobal: AppGlobal,
  override var error: String = "",
  override val timestamp: String = "",
  val processorUnitRefs: MutableMap<String, DCMachine<*,*,*>> = mutableMapOf(),
  var subscriberJobRefs: Map<String, Job> = mutableMapOf(),
  var scaffoldRef: ScaffoldMachine? = null,
): ContextBase() {
  /**
   * Declared in the body, so copy(), equals, hashCode and toString ignore it; a copied context
   * starts with null here.
   */
  var config: DCReadInitConfigTypeRaw? = null
  /**
   * Also outside the generated data-class members, so a copy starts empty.
   */
  internal var initActions: List<DCActionRaw> = emptyList()
}
