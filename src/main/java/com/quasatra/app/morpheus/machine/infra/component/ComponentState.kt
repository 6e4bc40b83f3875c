/*
 * Lists the closed set of component states as a sealed DCState hierarchy, so an exhaustive when
 * over it needs no else branch.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCState

sealed class ComponentState: DCState {

    data object Initializing: ComponentState()
    data object Checking: ComponentState()
    data object Fetching: ComponentState()
    data object Ready: ComponentState()

    data object ExceedDepth: ComponentState()

    /**
     * The only state that carries data; two failures are equal when their ErrorInfo values are
     * equal.
     */
    data class Failure(val errorInfo: ErrorInfo): ComponentState()

}
