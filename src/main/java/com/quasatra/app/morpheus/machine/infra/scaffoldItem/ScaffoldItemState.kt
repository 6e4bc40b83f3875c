/*
 * Lists the five states a scaffold item machine can be in; because the class is sealed, a when
 * over them needs no else branch.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.machine.DCState

sealed class ScaffoldItemState : DCState {
    data object Checking : ScaffoldItemState()
    data object Hidden : ScaffoldItemState()
    data object Initializing : ScaffoldItemState()
    data object Ready : ScaffoldItemState()
    data object Visible : ScaffoldItemState()
}
