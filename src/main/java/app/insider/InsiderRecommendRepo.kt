/*
 * Fetches product recommendations from the Insider SDK and turns each reply into a
 * RecommendationResult. Four fetch methods suspend, read a numeric source id from the
 * recommendation config, and pass a request lambda to requestWithTimeout, which waits up to one
 * second for the SDK callback. A reply that arrives in time goes through parseRecommendResponse
 * into a RecommendRequest, then through genRecommendProductWrapper, and resumes the caller. No
 * reply in time resumes the caller with emptyResult(). The remaining fetch methods return
 * emptyResult() at once.
 */
package app.insider

import android.content.Context
import analytics.AnalyticsTracker
import analytics.InsiderTracker
import recommendation.RecommendRequest
import recommendation.RecommendationResult
import app.resource.ids.StringRes
import app.settings.LanguageSettings
import app.prirato.RecommendApi
import app.prirato.RecommendRepo
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.InsiderRecommendDetailOffResponse
import com.torlanix.data.model.recommendprodcut.InsiderRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.useinsider.insider.Insider
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class InsiderRecommendRepo(context: Context) : RecommendRepo(context), RecommendApi {

    /**
     * Built lazily, so LanguageSettings is created only on the first read of userId and then
     * reused for every later read.
     */
    private val configLazy = lazy { LanguageSettings(context) }

    /**
     * Read again from switchCurrency2 on each access; the JvmName keeps this private property's
     * JVM getter from clashing with the public getUserId() below.
     */
    private val userId: String
        @JvmName("currentUserId") get() = configLazy.value.switchCurrency2

    /**
     * Turns one SDK reply into a RecommendRequest whose title comes from the strategy type and
     * whose sale page ids come from the data array. It falls back to a default RecommendRequest
     * when the reply is empty or cannot be parsed.
     */
    private fun parseRecommendResponse(
        response: JSONObject,
        requestIndex: Int
    ): RecommendRequest {
        try {
            val data = response.optJSONArray("data")

            var title: String
            var ids: List<String>

            // A missing or empty data array returns the default request without any Gson parsing.
            if (data == null || data.length() <= 0) {
                return RecommendRequest()
            } else {
                // Only the type of the first element picks the shape. Objects are parsed as
                // InsiderRecommendResponse, with ids taken from each itemId. Anything else is
                // parsed as InsiderRecommendDetailOffResponse, whose data is the id list itself.
                if (data.opt(0) is JSONObject) {
                    // product detail on
                    val res = Gson().fromJson(
                        response.toString(),
                        InsiderRecommendResponse::class.java
                    )
                    // Only the first strategyType key names the title; an empty key set makes
                    // first() throw, and the catch turns that into a default request.
                    val key = res.strategyType?.keys?.first()
                    title = with(ProductRecommendationType) {
                        fromValue(key).getTitle(context)
                    }
                    // Entries without an itemId are dropped, so ids can be shorter than data.
                    ids = res.data?.mapNotNull { it.itemId } ?: emptyList()
                } else {
                    // product detail off
                    val res = Gson().fromJson(
                        response.toString(),
                        InsiderRecommendDetailOffResponse::class.java
                    )
                    val key = res.strategyType?.keys?.first()
                    title = with(ProductRecommendationType) {
                        fromValue(key).getTitle(context)
                    }
                    ids = res.data?.filterNotNull() ?: emptyList()
                }
            }

            // Every id is tagged third_party; duplicate ids share one map entry but stay repeated
            // in salePageIds. Example: ids ["11","12"] with requestIndex 3 give salePageIds
            // ["11","12"], recommendUserId "3" and FallbackTypeMap {11: third_party, 12:
            // third_party}.
            val fallBackTypeMap: MutableMap<String, String> = mutableMapOf()
            ids.onEach { id ->
                fallBackTypeMap[id] = "third_party"
            }
            return RecommendRequest(
                title = title,
                recommendUserId = requestIndex.toString(),
                salePageIds = ids,
                extraInfo = mutableMapOf<String, Any>().apply {
                    put("FallbackTypeMap", fallBackTypeMap)
                }
            )
        } catch (e: Exception) {
            // Any parse failure, Gson errors included, yields the same default as an empty reply,
            // so no exception leaves this method.
            return RecommendRequest()
        }
    }

    /**
     * Runs request with a callback and races that callback against a one-second timer. Despite its
     * name, requestTimeout records that a reply arrived before the timer, and callbackComplete
     * records that the timer fired first. A reply in time always leads to onSuccess, even when
     * wrapping fails. onFailure runs only when the timer finds no reply.
     */
    private fun requestWithTimeout(
        contentType: String,
        request: (callback: (jsonObject: JSONObject, index: Int, viewFrom: String) -> Unit) -> Unit,
        onSuccess: (data: RecommendationResult) -> Unit,
        onFailure: (() -> Unit)
    ) {
        var requestTimeout = false
        var callbackComplete = false

        // A reply that comes after the timer has set callbackComplete is dropped, so the caller
        // sees only the failure.
        request { jsonObject, requestIndex, viewFrom ->
            if (!callbackComplete) {
                requestTimeout = true
                // Parsing and wrapping run in a new IO coroutine, so the SDK callback returns at
                // once.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val recommend = parseRecommendResponse(jsonObject, requestIndex)
                        val contentSource = context.getString(
                            StringRes.fa_content_source_insider
                        )
                        val recommendProductWrapper = genRecommendProductWrapper(
                            recommend, viewFrom, contentSource, true, null
                        )
                        // Each wrapper gets a fresh tracking uuid and the content type chosen by
                        // the calling fetch method.
                        recommendProductWrapper.trackingInfo.uuid = AnalyticsTracker.generateUuid()
                        recommendProductWrapper.trackingInfo.contentType = contentType
                        val data = recommendProductWrapper
                        onSuccess(data)
                    } catch (e: Throwable) {
                        // A failure while wrapping still reports success with an empty result.
                        // Because requestTimeout is already set, the timer will not call onFailure
                        // as well.
                        val data = emptyResult()
                        onSuccess(data)
                    }
                }
            }
        }
        // report a failure when no response has arrived within one second
        CoroutineScope(Dispatchers.Default).launch {
            try {
                delay(1000L)
            } catch (e: Throwable) {
                // ignored; the check below runs in any case
            } finally {
                // The check sits in finally, so it runs even if the delay throws. With no reply by
                // then, it blocks later replies and reports failure.
                if (!requestTimeout) {
                    callbackComplete = true
                    onFailure()
                }
            }
        }
    }

    /**
     * Not served by this source, like the other fetch methods that return emptyResult() directly.
     */
    override suspend fun fetchSalePagesByIds(ids: List<String>): RecommendationResult =
        emptyResult()

    // product B
    override suspend fun fetchRecommendByCode(code: String): RecommendationResult {
        // Suspends until requestWithTimeout resumes it, either with the wrapped reply or, on
        // timeout, with emptyResult().
        return suspendCancellableCoroutine { continuation ->
            val insider = Insider.Instance
            // Uses the search result page placement. Any missing link in the chain, or a
            // non-numeric id, gives 0: "42" becomes 42 and "abc" becomes 0.
            val source = getProductRecommendationConfig()
                .data
                ?.page
                ?.searchResultPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0
            // The view-from string is fixed here to the search page value; the third argument the
            // request passes to its callback is ignored.
            requestWithTimeout(
                contentType = context.getString(
                    StringRes.fa_recommendation_product_b_grid
                ),
                request = { onResponse ->
                    val req = RecommendationRequest(insider, source, this@InsiderRecommendRepo)
                    req { response, index, _ ->
                        onResponse(
                            response,
                            index,
                            context.getString(
                                StringRes.fa_insider_view_from_onsearchpageshow
                            )
                        )
                    }
                },
                onSuccess = { data ->
                    continuation.resume(data)
                },
                onFailure = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    /**
     * Unlike the other fetches, this one describes the shown sale page to Insider through
     * createNewProduct, reads the product page placement and uses ProductRecommendationRequest.
     */
    override suspend fun fetchSalePageWrappers(wrapper: SalePageWrapper): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val insider = Insider.Instance
            // Arguments come from the wrapper: its id becomes a string, the shop category becomes
            // a one-element string array, the price is converted to Double, and the current userId
            // is passed last.
            val newProduct = insider.createNewProduct(
                wrapper.salePageId.toString(),
                wrapper.title,
                arrayOf(wrapper.shopCategoryId.toString()),
                wrapper.picURL,
                wrapper.price.toDouble(),
                userId,
            )
            val source = getProductRecommendationConfig()
                .data
                ?.page
                ?.productPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0
            requestWithTimeout(
                contentType = context.getString(
                    StringRes.fa_recommendation_product_a_carousel
                ),
                request = { onResponse ->
                    val req = ProductRecommendationRequest(insider, newProduct, source, this@InsiderRecommendRepo)
                    req { response, index, _ ->
                        onResponse(
                            response,
                            index,
                            context.getString(
                                StringRes.fa_insider_view_from_onproductpageshow
                            )
                        )
                    }
                },
                onSuccess = { data ->
                    continuation.resume(data)
                },
                onFailure = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    override suspend fun fetchSalePageWrapper(wrapper: SalePageWrapper): RecommendationResult =
        emptyResult()

    override suspend fun fetchTelreMex(
        keys: List<String>
    ): RecommendationResult =
        emptyResult()

    // product A
    override suspend fun fetchProductsByTag(tag: String): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val insider = Insider.Instance
            // Uses the telreMex placement, and sends the home page view-from string with each
            // reply.
            val source = getProductRecommendationConfig()
                .data
                ?.page
                ?.telreMex
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0
            requestWithTimeout(
                contentType = context.getString(
                    StringRes.fa_recommendation_product_a_carousel
                ),
                request = { onResponse ->
                    val req = RecommendationRequest(insider, source, this@InsiderRecommendRepo)
                    req { response, index, _ ->
                        onResponse(
                            response,
                            index,
                            context.getString(
                                StringRes.fa_insider_view_from_onhomepageshow
                            )
                        )
                    }
                },
                onSuccess = { data ->
                    continuation.resume(data)
                },
                onFailure = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    override suspend fun fetchProductsByCategory(code: String): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchRecommendProductWrapper(
        id: String,
        mvpName: String,
        pageCode: String,
        showProductSize: Int?,
    ): RecommendationResult {
        return emptyResult()
    }

    /**
     * Same flow as fetchRecommendByCode, but reads the search page placement and uses the product
     * A carousel content type.
     */
    override suspend fun fetchRecommendProducts(): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val insider = Insider.Instance
            val source = getProductRecommendationConfig()
                .data
                ?.page
                ?.searchPage
                ?.placement
                ?.recommendationA
                ?.sourceInfo
                ?.sourceId
                ?.toIntOrNull() ?: 0
            requestWithTimeout(
                contentType = context.getString(
                    StringRes.fa_recommendation_product_a_carousel
                ),
                request = { onResponse ->
                    val req = RecommendationRequest(insider, source, this@InsiderRecommendRepo)
                    req { response, index, _ ->
                        onResponse(
                            response,
                            index,
                            context.getString(
                                StringRes.fa_insider_view_from_onsearchpageshow
                            )
                        )
                    }
                },
                onSuccess = { data ->
                    continuation.resume(data)
                },
                onFailure = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    /**
     * This source supplies no shared title, so it returns an empty string.
     */
    override fun getRecommendTitle(): String = ""

    /**
     * Resolved again on each read through InsiderTracker.SupportedLocale.resolveLocale(); the
     * JvmName avoids a JVM clash with getDeviceId().
     */
    private val deviceId: String
        @JvmName("currentDeviceId") get() = InsiderTracker.SupportedLocale.resolveLocale()

    // Call forms used by the recommendation requests.
    fun getDeviceId(): String = deviceId

    /**
     * Each call reads switchCurrency2 again through the private userId getter.
     */
    fun getUserId(): String = userId
}
