/*
 * Fetches recommended products for one product and builds a recommendation result from them,
 * racing the fetch against a one-second timer. Three boolean refs are shared with the caller:
 * responseReceived is set when the fetch returns, timedOut when the timer fires first, and failed
 * when an exception occurs. The timer and the main path both pass successContinuation to the repo.
 * Exceptions other than cancellation go to failureContinuation instead.
 */
package app.recommend2

import analytics.AnalyticsTracker
import app.rx.ErrorHandler
import com.torlanix.R
import recommendation.RecommendRequest
import recommendation.RecommendationResult
import com.torlanix.data.model.jooii.JooiiRequestBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class RequestWithTimeoutLaunchContinuation(
  private val logErrors: Boolean,
  private val repo: JooiiRecommendSource,
  private val shopId: Int,
  private val productId: String,
  private val sourceId: String,
  private val requestBody: JooiiRequestBody,
  private val responseReceived: Ref.BooleanRef,
  private val timedOut: Ref.BooleanRef,
  private val sourceTag: String,
  private val cacheable: Boolean,
  private val limit: Int?,
  private val successContinuation: CancellableContinuation<RecommendationResult?>,
  private val contentType: String,
  private val failed: Ref.BooleanRef,
  private val failureContinuation: CancellableContinuation<RecommendationResult?>,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope): Unit { try {
    // Resolve with an empty result if no response arrives within one second.
    coroutineScope.async {
      delay(1000)
      // The timer acts only if the fetch has not yet returned, so a late timer does nothing.
      if (!responseReceived.element) {
        timedOut.element = true
        repo.resumeWithEmpty(successContinuation)
      }
    }
    val response =
      repo.fetchProducts(shopId, productId, sourceId, requestBody)
    responseReceived.element = true
    val productIds = response?.data?.productIds?.map { it.toString() } ?: emptyList()
    val fallbackTypes = response?.data?.fallbackType ?: emptyList()
    // When the two lists differ in length, pairing is dropped: 3 ids and 2 types map every id to
    // "". Equal lengths pair ids with types by index.
    val fallbackTypeMap: Map<String, String> = if (productIds.size != fallbackTypes.size) {
      productIds.associateWith { "" }
    } else {
      productIds.mapIndexed { i, id -> id to fallbackTypes[i] }.toMap()
    }
    // The timer has already resumed successContinuation with an empty result, so the main path
    // stops here.
    if (timedOut.element) return
    val modeId = response?.data?.mode?.modeId ?: productId
    val version = response?.data?.mode?.version ?: ""
    val title = response?.data?.title ?: ""
    val recommendRequest = RecommendRequest(
      title = title,
      salePageIds = productIds,
      copyright = "Powered by Lumo - Examplesoft Retail AI",
      extraInfo = mutableMapOf(
        "FallbackTypeMap" to fallbackTypeMap
      ),
    )
    // With modeId "m1" and version "3", this gives "<label>_m1_v3". Without a mode, modeId falls
    // back to productId and version to empty.
    val source =
      "${repo.context.getString(R.string.fa_content_source_jooii)}_${modeId}_v$version"
    val result = repo.genRecommendProductWrapper(
      data = recommendRequest,
      mvpName = sourceTag,
      pageCode = source,
      isStorePreview = cacheable,
      showProductSize = limit
    )
    result.trackingInfo.apply {
      uuid = AnalyticsTracker.generateUuid()
      this.contentType = this@RequestWithTimeoutLaunchContinuation.contentType
    }
    repo.resumeIfActive(successContinuation, result)
  } catch (e: Throwable) {
    // Cancellation is rethrown so that it is not reported as a failure.
    if (e is CancellationException) throw e
    if (logErrors) {
      ErrorHandler.handleError(e)
    }
    failed.element = true
    repo.resumeWithEmpty(failureContinuation)
  } }
}
