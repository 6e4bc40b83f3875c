package app.redux

import kotlin.reflect.KClass

/**
 * The handlers of one state of a [c_2] machine: what runs on entering [InputState] ([b] /
 * [onEnter]) and how events are handled while the machine is in it ([a] / [on]).
 */
class e_2<InputState : S, S : Any, A : Any> @PublishedApi internal constructor(
    internal val isInState: (S) -> Boolean,
) {
    internal class ActionHandler<InputState, S, A : Any>(
        val actionClass: KClass<out A>,
        val policy: b_2,
        val handler: suspend (A, h_2<InputState>) -> a_2<S>,
    )

    internal val enterHandlers = mutableListOf<suspend (h_2<InputState>) -> a_2<S>>()
    internal val actionHandlers = mutableListOf<ActionHandler<InputState, S, A>>()

    /** Runs [handler] each time the machine enters this state; it is cancelled when the state is left. */
    fun b(handler: suspend (h_2<InputState>) -> a_2<S>) {
        enterHandlers += handler
    }

    /** Same as [b]. */
    fun onEnter(handler: suspend (h_2<InputState>) -> a_2<S>) = b(handler)

    /** Handles the events of [actionClass] while the machine is in this state, run by [policy]. */
    fun <E : A> a(actionClass: KClass<E>, policy: b_2, handler: suspend (E, h_2<InputState>) -> a_2<S>) {
        @Suppress("UNCHECKED_CAST")
        actionHandlers += ActionHandler(actionClass, policy, handler as suspend (A, h_2<InputState>) -> a_2<S>)
    }

    /** Same as [b]. */
    fun onEntry(handler: suspend (h_2<InputState>) -> a_2<S>) = b(handler)

    /** Same as [a]. */
    fun <E : A> on(actionClass: KClass<E>, executionPolicy: b_2, handler: suspend (E, h_2<InputState>) -> a_2<S>) =
        a(actionClass, executionPolicy, handler)

    /** Same as [a], with the event class given as type argument. */
    inline fun <reified E : A> onEvent(
        executionMode: b_2 = b_2.ORDERED,
        noinline action: suspend (E, h_2<InputState>) -> a_2<S>,
    ) = a(E::class, executionMode, action)

    /** Same as [a], with the event class given as type argument. */
    inline fun <reified E : A> on(
        executionPolicy: b_2 = b_2.ORDERED,
        noinline handler: suspend (E, h_2<InputState>) -> a_2<S>,
    ) = a(E::class, executionPolicy, handler)

    /**
     * Same as [b]: runs [handler] each time the machine enters this state, with [Transition]
     * ([Transition.noChange], [Transition.transitionTo]) to say how the state changes.
     */
    fun execute(handler: suspend Transition<InputState, S>.() -> a_2<S>) = b { state -> Transition<InputState, S>(state).handler() }

    /** How a handler of [execute] ends: the state stays, or moves on. */
    class Transition<InputState, S>(val state: h_2<InputState>) {
        /** The state stays unchanged. */
        val noChange: a_2<Nothing>
            get() = f_2.a

        /** The state becomes what [reducer] makes of the current one. */
        fun transitionTo(reducer: (InputState) -> S): a_2<S> = OverrideState<S>(reducer)
    }
}
