/*
 * Fetches the member's collection IDs in a suspend call and emits them on the main dispatcher. On
 * any failure the error is logged if logErrors is set, then sent as onError to the separate error
 * emitter, not the data emitter.
 */
package app.search

import app.rx.ErrorHandler
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import membercollection.MemberCollectionRepo

class MemberIdsLoadCoroutine(
    private val logErrors: Boolean,
    private val emitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<List<String>>,
) {

    suspend operator fun invoke() {
        try {
            val collectionIds = MemberCollectionRepo().fetchMemberCollectionIds()
            withContext(Dispatchers.Main) {
                emitter.onNext(collectionIds)
            }
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(t)
            }

            errorEmitter.onError(t)
        }
    }
}
