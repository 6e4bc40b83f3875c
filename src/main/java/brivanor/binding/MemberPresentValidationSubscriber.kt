/*
 * Turns one open-card validation request into a Flowable. Each subscription starts its own IO
 * scope and its own web call, and emits at most one result. Any failure, including a null
 * response, goes to the error handler first and then to the emitter.
 */
package brivanor.binding

import app.rx.ErrorHandler
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import api.WebApiClient
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在 IO 執行緒取得開卡送禮驗證結果，並於主線程發送給 emitter
 */
class MemberPresentValidationSubscriber(
        private val repo: MemberBindingRepo
) : FlowableOnSubscribe<MemberPresentValidation> {
    override fun subscribe(emitter: FlowableEmitter<MemberPresentValidation>) {
        // The scope is cancelled when the subscription is disposed.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        emitter.setCancellable { coroutineScope.cancel() }
        coroutineScope.launch {
            try {
                // 呼叫完WebApi後轉向主線程調用emitter的onNext方法
                val shopId = repo.config.shopId
                // The shop id comes from the repo's config, and the request type is always the
                // open-card value.
                val memberResult = WebApiClient.getMemberPresentValidation(shopId, RequestPresentType.OpenCard.value)
                withContext(Dispatchers.Main) {
                    // A null response throws NullPointerException here, and the catch below
                    // reports it as an error.
                    emitter.onNext(memberResult!!)
                }
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                // tryOnError returns false instead of failing when the subscriber has already
                // cancelled.
                emitter.tryOnError(e)
            }
        }
    }
}
