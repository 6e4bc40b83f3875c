package app.redux

/**
 * The state a handler runs in: [snapshot] is the state when the handler started. The handler
 * ends with the change to apply, made with [override] (or [a]) or [noChange].
 */
class h_2<InputState>(val snapshot: InputState) {

    /** Replaces the state with what [reducer] makes of the current one. */
    fun <S> override(reducer: InputState.() -> S): a_2<S> = OverrideState<S> { state: InputState -> reducer(state) }

    /** Same as [override]. */
    fun <S> a(reducer: InputState.() -> S): a_2<S> = override(reducer)

    /** Same as [override]. */
    fun <S> update(reducer: InputState.() -> S): a_2<S> = override(reducer)

    /** The state stays unchanged. */
    fun noChange(): a_2<Nothing> = f_2.a

    override fun toString(): String = "State($snapshot)"

    companion object {
        /**
         * Replaces the state with what [reducer] makes of the current one; the machine applies
         * it only while the current state is still the one the handler was registered for.
         */
        fun <S> a(reducer: (Nothing) -> S): a_2<S> = OverrideState(reducer)
    }
}
