/*
 * Builds the ExceedDepth state. Its only behaviour is an enter handler that returns noChange, and
 * this block registers no event handlers.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.e_2 as InStateBuilderBlock
import app.redux.h_2 as State

internal object ExceedDepthStateBlock : (InStateBuilderBlock<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) -> Unit {

    override fun invoke(inState:InStateBuilderBlock<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) {
        inState.onEnter { h : State<ComponentState.ExceedDepth> ->
            h.noChange()
        }
    }
}
