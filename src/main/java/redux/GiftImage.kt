package redux

import app.redux.e_2

/** The handlers of one state of a state machine; the same builder as [e_2]. */
typealias GiftImage<InputState, S, A> = e_2<InputState, S, A>
