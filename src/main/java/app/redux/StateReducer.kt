package app.redux

/**
 * Provide the reduce state change form [InputState] to [State]
 */
class StateReducer<InputState, State>(val reducer: (state: InputState) -> State) :
    AccountBindingOptions<State>()
