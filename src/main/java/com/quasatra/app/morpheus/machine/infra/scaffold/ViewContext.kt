package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.machine.DCMachine

/**
 * Only bodyRef has no default, so each ViewContext must be given it, even if null.
 */
data class ViewContext(
    // Ref to the appBar state machine (if any)
    var appBarRef: DCMachine<*, *, *>? = null,
    // Ref to the body machine
    var bodyRef: DCMachine<*, *, *>?,
    // Ref to the bottom navigation bar state machine (if any)
    var bottomNavBarRef: DCMachine<*, *, *>? = null,
)
