/*
 * Bridges an error callback into a suspended coroutine by resuming its continuation with the
 * Throwable, so the suspended call throws it.
 */
package search.result

import item.tag.ItemTagGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ResumeWithErrorCallback(
    private val continuation: Continuation<List<ItemTagGroup>>,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        continuation.resumeWithException(error)
    }

}
