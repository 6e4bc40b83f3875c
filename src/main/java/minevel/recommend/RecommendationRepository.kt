/*
 * Serves product recommendations through the QuantumGraph SDK by turning its callback API into
 * suspend functions. Four fetch methods each read one placement from the product recommendation
 * config, take a source id and quantity from it (falling back to empty and 40), pick a scenario
 * key string resource, and pass a request object plus result and failure callbacks to
 * launchRecommendationRequest. That helper starts the SDK call and a background timing task that
 * share two flags, and the callback objects resume the suspended continuation. The other fetch
 * overrides answer with the base class's empty result, and the two body builders produce the JSON
 * sent with each SDK call.
 */
package minevel.recommend

import android.content.Context
import app.location.AccountGate
import app.promotion.StringRes2
import app.sdkinit.QuantumGraphSdkManager
import app.startup3.AppPreferences
import app.prirato.RecommendApi
import app.prirato.RecommendRepo
import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.recommendprodcut.MinevelRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.quantumgraph.sdk.QG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import sdk.options.MemberIdType
import recommendation.RecommendRequest
import recommendation.RecommendationResult

class RecommendationRepository(context: Context) : RecommendRepo(context), RecommendApi {

    /**
     * Created on first access, so the SDK instance is only obtained once a request runs; the
     * request objects reach the SDK through this property.
     */
    val quantumGraph: QG by lazy { QG.getInstance(context) }

    override fun getRecommendTitle() = ""

    /**
     * Like the next four overrides, this answers at once with the base class's empty result and
     * makes no SDK call.
     */
    override suspend fun fetchTelreMex(keys: List<String>): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchRecommendProducts(): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchSalePagesByIds(codes: List<String>): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchSalePageWrapper(salePageWrapper: SalePageWrapper): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchRecommendProductWrapper(
        country: String,
        language: String,
        salePageId: String,
        lastUpdateStamp: Int?
    ): RecommendationResult {
        return emptyResult()
    }

    override suspend fun fetchRecommendByCode(code: String): RecommendationResult {
        // The block only starts the request and the timing task and then returns; the caller stays
        // suspended until the continuation held by the resume lambdas is resumed.
        return suspendCancellableCoroutine { continuation ->
            val config = getProductRecommendationConfig()
            // Search result page, placement A; a missing level anywhere in the chain leaves an
            // empty source id and the default count of 40.
            val salePageRecommendation =
                config.data?.page?.searchResultPage?.placement?.recommendationA
            val sourceId = salePageRecommendation?.sourceInfo?.sourceId ?: ""
            val quantity = salePageRecommendation?.sourceInfo?.quantity ?: DEFAULT_RECOMMENDATION_COUNT
            val scenarioKey = context.getString(StringRes2.fa_recommendation_product_a_grid)

            // The fallback lambda gets the config's source id and quantity, and both search-result
            // resume lambdas get the continuation.
            launchRecommendationRequest(
                scenarioKey,
                RecommendationFallbackLambda(this, sourceId, quantity),
                MinevelSearchResultResumeWithResultLambda(this, continuation),
                MinevelSearchResultResumeWithDefaultLambda(this, continuation)
            )
        }
    }

    override suspend fun fetchProductsByTag(tag: String): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val config = getProductRecommendationConfig()
            val salePageRecommendation =
                config.data?.page?.telreMex?.placement?.recommendationA
            val sourceId = salePageRecommendation?.sourceInfo?.sourceId ?: ""
            val quantity = salePageRecommendation?.sourceInfo?.quantity ?: DEFAULT_RECOMMENDATION_COUNT
            val scenarioKey = context.getString(StringRes2.fa_recommendation_product_a_carousel)
            // The first string argument becomes the scenario id and the tag becomes the category
            // filter value, so a tag "sale" is sent as filter value "[sale]".
            launchRecommendationRequest(
                scenarioKey,
                ProductRecommendationRequest(this@RecommendationRepository, sourceId, quantity, tag),
                MinevelResumeWithResultLambda(this@RecommendationRepository, continuation),
                MinevelResumeWithDefaultLambda(this@RecommendationRepository, continuation)
            )
        }
    }

    override suspend fun fetchSalePageWrappers(salePageWrapper: SalePageWrapper): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val config = getProductRecommendationConfig()
            // Product page, placement A; unlike the tag and category paths, this request carries
            // the sale page id and no category filter.
            val salePageRecommendation =
                config.data?.page?.productPage?.placement?.recommendationA
            val sourceId = salePageRecommendation?.sourceInfo?.sourceId ?: ""
            val quantity = salePageRecommendation?.sourceInfo?.quantity ?: DEFAULT_RECOMMENDATION_COUNT
            val scenarioKey = context.getString(StringRes2.fa_recommendation_product_a_carousel)
            launchRecommendationRequest(
                scenarioKey,
                ScenarioRecommendationRequest(
                    this@RecommendationRepository,
                    sourceId,
                    salePageWrapper,
                    quantity
                ),
                ResumeOnResult(this@RecommendationRepository, continuation),
                ResumeOnFailure(this@RecommendationRepository, continuation)
            )
        }
    }

    override suspend fun fetchProductsByCategory(hierarchicalPath: String): RecommendationResult {
        return suspendCancellableCoroutine { continuation ->
            val config = getProductRecommendationConfig()
            // Same telreMex placement as fetchProductsByTag but recommendation B with the grid
            // scenario key; the hierarchical path goes into the category filter.
            val salePageRecommendation =
                config.data?.page?.telreMex?.placement?.recommendationB
            val sourceId = salePageRecommendation?.sourceInfo?.sourceId ?: ""
            val quantity = salePageRecommendation?.sourceInfo?.quantity ?: DEFAULT_RECOMMENDATION_COUNT
            val scenarioKey = context.getString(StringRes2.fa_recommendation_product_b_grid)
            launchRecommendationRequest(
                scenarioKey,
                ProductRecommendationRequest(this@RecommendationRepository, sourceId, quantity, hierarchicalPath),
                MinevelCategoryResumeWithResultLambda(this@RecommendationRepository, continuation),
                MinevelCategoryResumeWithDefaultLambda(this@RecommendationRepository, continuation)
            )
        }
    }

    /**
     * Sends the request; both flags are shared by the response handler and the background task.
     */
    private fun launchRecommendationRequest(
        scenarioKey: String,
        request: (Function4<JSONObject, String, String, String, Unit>) -> Unit,
        onResult: (RecommendationResult) -> Unit,
        onTimeout: () -> Unit
    ) {
        // BooleanRef gives the response lambda and the launched coroutine one shared mutable value
        // each; both start false.
        val isTimeout = Ref.BooleanRef()
        val isResponded = Ref.BooleanRef()
        // The SDK request is started before the timing task is launched.
        request(MinevelRequestLauncherLambda(isResponded, isTimeout, onResult, this, scenarioKey))
        // A fresh scope with no parent job, so cancelling the suspended caller does not cancel
        // this task.
        CoroutineScope(Dispatchers.Default).launch {
            MinevelTimeoutDelayCoroutine(false, isTimeout, isResponded, onTimeout).run()
        }
    }

    fun parseRecommendResponse(
        response: JSONObject,
        sourceName: String,
        scenarioKey: String
    ): RecommendRequest {
        // Any parse failure, such as a malformed payload, yields a default RecommendRequest
        // instead of throwing.
        return try {
            val minevelResponse = Gson().fromJson(response.toString(), MinevelRecommendResponse::class.java)
            // Items without a productId are dropped: items A, null, B give [A, B], and a missing
            // items list gives an empty list.
            val productIds = minevelResponse.items?.mapNotNull { it.productId } ?: emptyList()
            // Every kept id is tagged third_party; a duplicate id stays twice in the list but
            // appears once in this map.
            val fallbackTypeMap = productIds.associateWith { "third_party" }
            // A missing recId or modelId is sent on as an empty string.
            val extraInfo = mapOf(
                "recId" to (minevelResponse.recId ?: ""),
                "modelId" to (minevelResponse.modelId ?: ""),
                "FallbackTypeMap" to fallbackTypeMap
            )
            RecommendRequest(scenarioKey, sourceName, productIds, extraInfo = extraInfo)
        } catch (e: Exception) {
            RecommendRequest()
        }
    }

    /**
     * Build a filter rule for category-based recommendation.
     */
    fun buildCategoryRequestBody(
        quantity: Int?,
        category: String
    ): JSONObject {
        // One AND rule holding a single contains condition on key category, placed in an OR rule
        // list under filter version 2.
        val filter = JSONObject().apply {
            put("version", 2)
            put("filterRule", JSONObject().apply {
                put("operator", "OR")
                put("ruleList", JSONArray().apply {
                    put(JSONObject().apply {
                        put("operator", "AND")
                        put("conditionList", JSONArray().apply {
                            put(JSONObject().apply {
                                put("key", "category")
                                put("value", JSONArray().apply {
                                    // The category is wrapped in literal brackets inside the
                                    // array, so "shoes" is sent as ["[shoes]"].
                                    put("[$category]")
                                })
                                put("operator", "contains")
                            })
                        })
                    })
                })
            })
        }

        // The filter is added to the shared base body, so user_id and num are set exactly as in
        // buildRequestBody.
        return buildRequestBody(quantity).apply { put("filter", filter) }
    }

    fun buildRequestBody(quantity: Int?): JSONObject {
        return JSONObject().apply {
            // user_id is only sent with a login session; without one the body carries just num.
            if (AccountGate.hasLoginSession()) {
                val settings = QuantumGraphSdkManager.getSettings()
                // The SDK settings' userIdType picks which stored member code is sent; if the
                // resolved id is null, org.json's put removes user_id instead of storing null.
                val memberId = when (MemberIdType.fromValue(settings?.userIdType)) {
                    MemberIdType.MemberCode -> AppPreferences().memberCode
                    MemberIdType.OuterId -> ConfigManager.getOuterMemberCode()
                }
                put("user_id", memberId)
            }
            // A null quantity falls back to 40; zero or negative values pass through unchanged.
            put("num", quantity ?: DEFAULT_RECOMMENDATION_COUNT)
        }
    }

    companion object {

        /**
         * Used both when the config lacks a quantity and when buildRequestBody receives null.
         */
        private const val DEFAULT_RECOMMENDATION_COUNT = 40
    }
}
