/*
 * Fetches member collection ids in a coroutine and emits them to an RxJava emitter on the main
 * thread. Any failure other than cancellation is reported through ErrorHandler when showErrors is
 * set, and is then sent as an error to errorEmitter.
 */
package hotsale.ranking

import membercollection.MemberCollectionRepo
import app.rx.ErrorHandler
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberIdsLoader(
    private val showErrors: Boolean,
    private val emitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<List<String>>
) {
    suspend fun load() {
        try {
            MemberCollectionRepo()
                .fetchMemberCollectionIds()
                .let { ids ->
                    withContext(Dispatchers.Main) {
                        emitter.onNext(ids)
                    }
                }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops as cancelled instead of being sent
            // to errorEmitter.
            if (e is CancellationException) throw e
            if (showErrors) ErrorHandler.handleError(e)
            errorEmitter.onError(e)
        }
    }
}
