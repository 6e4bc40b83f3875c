/*
 * Joins c_2, given initialState, to event dispatch and subscription for the same E. The internal
 * constructor keeps subclasses inside this module.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.model.DCEvent
import app.redux.c_2

abstract class DCStateMachine<S: Any, E: DCEvent> internal constructor(initialState: S) : c_2<S, E>(initialState),
    DCEventDispatcher<E>, DCEventSubscriber<E>{

}
