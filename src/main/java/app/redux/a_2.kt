package app.redux

/**
 * The result of a state handler: how the current state of the machine is changed.
 * [f_2.a] leaves it as it is; [h_2.a] / [h_2.override] replace it.
 */
abstract class a_2<out S> {
    /** Returns the state that follows [state]. */
    internal abstract fun reduce(state: Any): Any
}

/** A change that replaces the current state with what [reducer] makes of it. */
internal class OverrideState<S>(private val reducer: (Nothing) -> S) : a_2<S>() {
    @Suppress("UNCHECKED_CAST")
    override fun reduce(state: Any): Any = (reducer as (Any) -> Any)(state)
}
