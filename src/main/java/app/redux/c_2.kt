package app.redux

import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CoroutineStart

/**
 * A state machine that starts in [initialState] and follows the handlers given in [spec].
 * [state] runs the machine while it is collected; [dispatch] hands an event to it.
 */
abstract class c_2<S : Any, A : Any>(private val initialState: S) {

    private val blocks = mutableListOf<e_2<out S, S, A>>()
    private val actionChannel = Channel<A>(Channel.UNLIMITED)

    /** Builder of the states of the machine. */
    inner class Spec {
        /** Handlers for the states of class [X]. */
        inline fun <reified X : S> inState(noinline block: e_2<X, S, A>.() -> Unit) = a(X::class, block)

        /** Same as [inState], with the state class given as argument. */
        fun <X : S> inState(stateClass: KClass<X>, block: e_2<X, S, A>.() -> Unit) = a(stateClass, block)

        /** Handlers for the states of class [X], set up by [block]. */
        inline fun <reified X : S> on(noinline block: (e_2<X, S, A>) -> Unit) = a(X::class, block)

        /** Handlers for the states of [stateClass]. */
        fun <X : S> a(stateClass: KClass<X>, block: e_2<X, S, A>.() -> Unit) {
            val builder = e_2<X, S, A>({ stateClass.isInstance(it) })
            builder.block()
            blocks += builder
        }
    }

    /** Sets up the handlers of the machine; called once, from the init block of the machine. */
    protected fun spec(block: Spec.() -> Unit) {
        Spec().block()
    }

    /** Hands [action] to the running machine; handlers of the current state receive it. */
    suspend fun dispatch(action: A) {
        actionChannel.send(action)
    }

    /**
     * The states of the machine, starting with [initialState]. The machine runs while this flow
     * is collected.
     */
    val state: Flow<S> = channelFlow {
        val mutex = Mutex()
        val current = MutableStateFlow(initialState)
        val actions = MutableSharedFlow<A>(extraBufferCapacity = Int.MAX_VALUE)
        // The action handlers that are subscribed to actions right now.
        val subscribed = MutableStateFlow(emptySet<Any>())
        send(initialState)

        suspend fun apply(change: a_2<S>, isInState: (S) -> Boolean) {
            mutex.withLock {
                val old = current.value
                // A result is applied only while the machine is still in the state whose handler made it.
                if (!isInState(old)) return
                @Suppress("UNCHECKED_CAST")
                val new = change.reduce(old) as S
                if (new != old) {
                    send(new)
                    current.value = new
                }
            }
        }

        for (block in blocks) {
            @Suppress("UNCHECKED_CAST")
            val b = block as e_2<S, S, A>
            launch(start = CoroutineStart.UNDISPATCHED) {
                current.map { b.isInState(it) }.distinctUntilChanged().collectLatest { inState ->
                    if (!inState) return@collectLatest
                    coroutineScope {
                        for (enter in b.enterHandlers) {
                            launch {
                                val snapshot = current.value
                                if (b.isInState(snapshot)) apply(enter(h_2(snapshot)), b.isInState)
                            }
                        }
                        for (handler in b.actionHandlers) {
                            launch(start = CoroutineStart.UNDISPATCHED) {
                                val matching = actions.onSubscription { subscribed.update { it + handler } }
                                    .onCompletion { subscribed.update { it - handler } }
                                    .filter { handler.actionClass.isInstance(it) }
                                suspend fun handle(action: A) {
                                    val snapshot = current.value
                                    if (b.isInState(snapshot)) apply(handler.handler(action, h_2(snapshot)), b.isInState)
                                }
                                when (handler.policy) {
                                    b_2.CANCEL_PREVIOUS -> matching.collectLatest { handle(it) }
                                    b_2.ORDERED -> matching.collect { handle(it) }
                                    b_2.UNORDERED -> matching.collect { launch { handle(it) } }
                                }
                            }
                        }
                    }
                }
            }
        }

        for (action in actionChannel) {
            // actions has no replay, so each event waits until every action handler of the current
            // state has subscribed; one sent right after the start or a state change is not lost.
            combine(current, subscribed) { now, handlers ->
                blocks.all { !it.isInState(now) || handlers.containsAll(it.actionHandlers) }
            }.first { it }
            actions.emit(action)
        }
    }
}
