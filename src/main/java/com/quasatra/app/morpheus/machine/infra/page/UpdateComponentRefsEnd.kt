/*
 * Supplies the log text marking the end of a component refs update.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal val updateComponentRefsEnd: () -> String = { "[KERNEL] page SM updateComponentRefs end" }
