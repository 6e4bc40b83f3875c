package redux

import app.redux.e_2

/**
 * The handlers of one state of a state machine, in the form with `execute { noChange }` /
 * `execute { transitionTo { ... } }`; the same builder as [e_2].
 */
typealias StateBuilder<InputState, S, A> = e_2<InputState, S, A>
