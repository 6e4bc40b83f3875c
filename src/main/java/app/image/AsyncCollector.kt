/*
 * Starts a batch of coroutines in one scope and returns their deferred results. collectAsync wraps
 * the calling scope and runs the builder, in which each async call appends one Deferred to
 * deferreds in call order. It then returns that list for the caller to await.
 */
package app.image

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AsyncCollector<T>(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val failFast: Boolean,
    private val scope: CoroutineScope
) {
    val deferreds = arrayListOf<Deferred<Result<T>>>()

    fun async(block: suspend CoroutineScope.() -> T) {
        deferreds.add(scope.async(context = context, start = start) {
            // Without failFast a thrown exception becomes a failed Result, so awaiting the
            // Deferred returns it instead of throwing.
            val result = runCatching { block() }

            // With failFast set, the failure is rethrown so it reaches the parent scope.
            if (failFast) result.exceptionOrNull()?.run { throw this }
            result
        })
    }

    companion object {
        fun <T> CoroutineScope.collectAsync(
            context: CoroutineContext = EmptyCoroutineContext,
            failFast: Boolean = false,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            asyncScope: AsyncCollector<T>.() -> Unit
        ): ArrayList<Deferred<Result<T>>> {
            val asyncCollector = AsyncCollector<T>(context, start, failFast, this)
            asyncCollector.asyncScope()
            return asyncCollector.deferreds
        }
    }
}
