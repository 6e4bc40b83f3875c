package com.quasatra.app.morpheus.machine.infra.component

/**
 * Shared name of the component machine, private to this file.
 */
private const val COMPONENT_MACHINE = "ComponentMachine"
