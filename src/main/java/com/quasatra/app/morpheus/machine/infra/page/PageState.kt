/*
 * Defines a closed set of states: stages that carry no data are singleton objects, and three
 * failure states are data classes that each hold an ErrorInfo.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCState

/**
 * Being sealed, a `when` over PageState can cover every subclass without an else branch.
 */
sealed class PageState : DCState {
    data object Initializing : PageState()
    data object RouteRelatedFetching : PageState()
    data object TagRelatedFetching : PageState()
    data object PageRelatedFetching : PageState()
    data object Checking : PageState()
    data object NoMatch : PageState()
    data object Ready : PageState()
    /**
     * As data classes, two failures of the same kind are equal only when their ErrorInfo values
     * are equal.
     */
    data class RouteRelatedFailure(val errorInfo: ErrorInfo) : PageState()
    data class TagRelatedFailure(val errorInfo: ErrorInfo) : PageState()
    data class PageRelatedFailure(val errorInfo: ErrorInfo) : PageState()
}
