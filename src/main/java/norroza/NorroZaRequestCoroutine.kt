/*
 * Fetches third-party product recommendations and resumes a waiting caller with either the wrapped
 * result or an empty one. run starts ElandRequestTimeoutCoroutine alongside the request. The two
 * share the responseReceived and timedOut flags, so a response that arrives after the timer has
 * resumed the caller empty is ignored. Any exception sets failed and resumes errorContinuation
 * with an empty result.
 */
package norroza

import analytics.AnalyticsTracker

import api.NorroZaProductsFetch

import app.rx.ErrorHandler
import recommendation.RecommendRequest
import recommendation.RecommendationResult
import app.resource.ids.StringRes
import app.prirato.RecommendRepo

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.eland.NorroZaProductRequestBody

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class NorroZaRequestCoroutine(
    private val logErrors: Boolean,
    private val requestBody: NorroZaProductRequestBody,
    private val responseReceived: Ref.BooleanRef,
    private val timedOut: Ref.BooleanRef,
    private val repository: RecommendationRepository,
    private val requestId: String,
    private val channel: String,
    private val isRetry: Boolean,
    private val continuation: CancellableContinuation<RecommendationResult>,
    private val contentType: String,
    private val failed: Ref.BooleanRef,
    private val errorContinuation: CancellableContinuation<RecommendationResult>
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // The timer is not cancelled after a response arrives. When it fires later, it sees
            // responseReceived set and does nothing.
            scope.async { ElandRequestTimeoutCoroutine(responseReceived, timedOut, repository, continuation).run() }
            val response = withContext(Dispatchers.IO) {
                NorroZaProductsFetch(ConfigManager.getShopId(), requestBody).fetch()
            }
            // This is set before timedOut is checked, so a timer that has not fired yet will skip
            // its empty resume.
            responseReceived.element = true
            // A missing response, body or data gives an empty list, and products with a null
            // productId are dropped.
            val products = response?.body()?.data?.products
                ?.mapNotNull { it.productId }
                .orEmpty()
            // Each id is tagged as third-party, for example ids 12 and 34 give {12=third_party,
            // 34=third_party}.
            val fallbackTypeMap = products.associateWith { "third_party" }
            if (!timedOut.element) {
                val contentSource = repository.context.getString(StringRes.fa_content_source_eland)
                val requestData = RecommendRequest(
                    title = requestId,
                    salePageIds = products,
                    extraInfo = linkedMapOf("FallbackTypeMap" to fallbackTypeMap)
                )
                val result = repository.genRecommendProductWrapper(
                    requestData,
                    channel,
                    contentSource,
                    isRetry,
                    null
                )
                // Before resuming, the tracking info gets a fresh session id and the caller's
                // content type.
                result.trackingInfo.uuid = AnalyticsTracker.generateSessionId()
                result.trackingInfo.contentType = contentType
                RecommendRepo.resumeIfActive(continuation, result)
            }
        } catch (tr: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(tr)
            }
            failed.element = true
            RecommendRepo.resumeWithEmpty(repository, errorContinuation)
        }
    }
}
