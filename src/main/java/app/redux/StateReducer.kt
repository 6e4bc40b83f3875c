package app.redux

/**
 * Provide the reduce state change form [InputState] to [State]
 */
class StateReducer<InputState, State>(val reducer: (state: InputState) -> State) :
    a_2<State>() {
    @Suppress("UNCHECKED_CAST")
    override fun reduce(state: Any): Any = (reducer as (Any) -> Any)(state)
}
