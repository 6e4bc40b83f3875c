package jalvavo.sideeffect

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * SideEffectBuilder for "In State" Side Effect.
 *
 * It runs [handler] each time the current state enters the state described by [isInState].
 * The handler only starts if the state still matches when it is about to run, and its result is
 * only applied while the state still matches.
 *
 * If the state is changed to be not in the required state, it will cancel the side effect coroutine.
 */
@ExperimentalCoroutinesApi
@FlowPreview
class InStateSideEffectBuilder<InputState : S, S : Any, A>
    (
    private val isInState: (state: S) -> Boolean,
    private val handler: suspend (state: j2.h_2<InputState>) -> j2.a_2<S>
) : l2.e_2<InputState, S, A>() {

    override fun a(): (Flow<l2.a_2<S, A>>, () -> S) -> Flow<l2.a_2<S, A>> {
        return { latestActions, getState ->
            k2.c_2(latestActions, isInState, getState)
                .distinctUntilChanged()
                .transformLatest { shouldStart ->
                    val flow: Flow<l2.a_2<S, A>> = if (shouldStart) {
                        // The state is read again here because it may have changed between the
                        // match signal and this collection, so a stale match starts nothing.
                        flow {
                            val newState = getState()
                            if (isInState(newState)) {
                                // The cast relies on isInState having just accepted newState as an
                                // InputState.
                                val state = j2.h_2(newState as InputState)
                                val result = handler(state)
                                // The emitted action carries isInState so the result is applied
                                // only if the state still matches when it is reduced.
                                emit(
                                    l2.c_2(
                                        { state: S -> isInState(state) },
                                        result
                                    )
                                )
                            }
                        }
                    } else {
                        // When the state leaves the match, transformLatest cancels the running
                        // handler and this empty flow emits nothing.
                        emptyFlow()
                    }
                    emitAll(flow)
                }
        }
    }
}
