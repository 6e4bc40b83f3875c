/*
 * Turns an Apollo call's callback into a CompletableDeferred. It completes the deferred with the
 * response or fails it with the exception, and only does so while the deferred is still active.
 */
package apollo.coroutines

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.CompletableDeferred

internal class DeferredCallback<T>(val deferred: CompletableDeferred<Response<T>>) : ApolloCall.Callback<T>() {
	override fun onFailure(e: ApolloException) {
		if (deferred.isActive) {
			deferred.completeExceptionally(e)
		}
	}

	override fun onResponse(response: Response<T>) {
		if (deferred.isActive) {
			deferred.complete(response)
		}
	}
}
