/*
 * Adapts an Apollo call to coroutines. toDeferred enqueues the call and returns a deferred whose
 * cancellation cancels the call. toFlow enqueues a rebuilt copy of the call and emits each
 * response until a failure, the COMPLETED status or the end of collection closes it.
 */
package apollo.coroutines

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi as StabilityMarker

@StabilityMarker
fun <T> ApolloCall<T>.toDeferred(): CompletableDeferred<Response<T>> {
	val deferred = CompletableDeferred<Response<T>>()
	// This handler runs on every completion, but it cancels the call only when the deferred was
	// cancelled.
	deferred.invokeOnCompletion {
		if (deferred.isCancelled) cancel()
	}

	enqueue(DeferredCallback(deferred))

	return deferred
}

@ExperimentalCoroutinesApi
fun <T> ApolloCall<T>.toFlow(): Flow<Response<T>> {
	return callbackFlow<Response<T>> {
		// A copy is built each time the flow is collected, so each collection runs its own call.
		val call = toBuilder().build()
		call.enqueue(object : ApolloCall.Callback<T>() {
			override fun onFailure(e: ApolloException) {
				close(e)
			}
			override fun onResponse(response: Response<T>) {
				// A failed offer is ignored.
				trySend(response)
			}
			override fun onStatusEvent(event: ApolloCall.StatusEvent) {
				if (event == ApolloCall.StatusEvent.COMPLETED) close()
			}
		})

		awaitClose {
			call.cancel()
		}
	}
}
