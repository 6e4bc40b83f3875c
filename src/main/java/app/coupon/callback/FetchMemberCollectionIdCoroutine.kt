/*
 * Fetches member collection ids in a coroutine and reports the outcome through two RxJava
 * emitters. Success is delivered on Dispatchers.Main. Any failure is logged only when logErrors is
 * set, then sent to errorEmitter on the current thread.
 */
package app.coupon.callback

import app.rx.ErrorHandler
import io.reactivex.SingleEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import membercollection.MemberCollectionRepo

class FetchMemberCollectionIdCoroutine(
    private val logErrors: Boolean,
    private val successEmitter: SingleEmitter<List<String>>,
    private val errorEmitter: SingleEmitter<*>
) {
    suspend operator fun invoke() {
        try {
            val idList = MemberCollectionRepo().fetchMemberCollectionIds()
            // An exception thrown by onSuccess inside this block also lands in the catch below and
            // reaches errorEmitter.
            withContext(Dispatchers.Main) {
                successEmitter.onSuccess(idList)
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            errorEmitter.onError(e)
        }
    }
}
