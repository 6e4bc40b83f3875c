/*
 * Models initialization as fetching, success, or a failure that carries its error.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.error.ErrorInfo

sealed class InitState {
    data object Fetching : InitState()
    data object Success : InitState()
    data class Failure(val errorInfo: ErrorInfo) : InitState()
}
