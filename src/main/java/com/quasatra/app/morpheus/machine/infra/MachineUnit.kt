package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.DCMachine

/**
 * Machine Unit.
 * - unit: the machine reference.
 * - id: the reference id of the machine.
 */
data class MachineUnit(
  val id: String,
  val unit: DCMachine<*, *, *>
)
