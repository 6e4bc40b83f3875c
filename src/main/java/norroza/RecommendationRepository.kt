/*
 * Builds product-recommendation requests for several screens and turns each into a suspending
 * call. Each active fetch method reads one placement from getProductRecommendationConfig(), takes
 * its quantity and, where used, its source id, and builds a NorroZaProductRequestBody. It then
 * hands the caller's continuation, a component label, a screen label and the localized title to
 * launchRequest. launchRequest starts a separate IO coroutine that runs NorroZaRequestCoroutine,
 * and the caller stays suspended until that coroutine resumes the continuation. Two wrapper
 * methods return emptyResult() and send no request.
 */
package norroza

import android.content.Context
import app.prirato.RecommendApi
import app.prirato.RecommendRepo
import com.torlanix.data.model.eland.NorroZaProductRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import recommendation.RecommendationResult
import app.promotion.StringRes2

class RecommendationRepository(context: Context) : RecommendRepo(context), RecommendApi {
    /**
     * The interface title is always empty here, and the localized title is only used inside the
     * request path.
     */
    override fun getRecommendTitle(): String = ""

    private val recommendTitle: String
        /**
         * The JvmName is needed because a private property named recommendTitle would otherwise
         * compile to a getter with the same JVM signature as the getRecommendTitle override. It
         * reads the string resource again on every access.
         */
        @JvmName("localizedRecommendTitle") get() = context.getString(StringRes2.eland_product_recommendation_title_may_like)

    private fun launchRequest(
        continuation: CancellableContinuation<RecommendationResult>,
        flowId: String,
        component: String,
        screen: String,
        request: NorroZaProductRequestBody
    ) {
        // This runs in a fresh scope on Dispatchers.IO that is not a child of the caller, so the
        // suspended caller resumes only when the request coroutine resumes the continuation.
        // Cancelling the caller does not cancel this launched job.
        CoroutineScope(Dispatchers.IO).launch { requestJsexRecommendation(continuation, flowId, component, screen, request) }
    }

    /**
     * Asks NorroZa for the products and races the answer against the request timeout: flowId is
     * the component (the content type of the result), component the screen it is shown on and
     * screen the title of the recommendation. Whichever side finishes first resumes the caller.
     */
    private suspend fun requestJsexRecommendation(
        continuation: CancellableContinuation<RecommendationResult>,
        flowId: String,
        component: String,
        screen: String,
        request: NorroZaProductRequestBody
    ) = coroutineScope {
        // A fresh set of flags is made for each request, so concurrent requests never share
        // responseReceived, timedOut or failed state. They are handed by reference so the request
        // coroutine can set and read them.
        val responseReceived = Ref.BooleanRef()
        val timedOut = Ref.BooleanRef()
        val failed = Ref.BooleanRef()
        // The same continuation is passed for success and error, so either outcome resumes the one
        // suspended fetch. run receives this coroutineScope, so requestJsexRecommendation does not
        // return until the children it launches in that scope finish.
        NorroZaRequestCoroutine(
            logErrors = false,
            requestBody = request,
            responseReceived = responseReceived,
            timedOut = timedOut,
            repository = this@RecommendationRepository,
            requestId = screen,
            channel = component,
            isRetry = true,
            continuation = continuation,
            contentType = flowId,
            failed = failed,
            errorContinuation = continuation
        ).run(this)
    }

    // The requested quantity falls back to 30 when the config gives none.
    override suspend fun fetchRecommendProducts(): RecommendationResult =

        suspendCancellableCoroutine { continuation ->
            val placements = getProductRecommendationConfig().data?.page?.searchPage?.placement

            // The search-page request sends only a quantity, with no behavior entries.
            val requestData = NorroZaProductRequestBody(
                placements?.recommendationA?.sourceInfo?.quantity ?: 30
            )
            launchRequest(
                continuation,
                context.getString(StringRes2.fa_recommendation_product_a_carousel),
                context.getString(StringRes2.fa_search),
                recommendTitle,
                requestData
            )
        }

    override suspend fun fetchTelreMex(ids: List<String>): RecommendationResult = suspendCancellableCoroutine { continuation ->
        val placements = getProductRecommendationConfig().data?.page?.tagCategory?.placement
        // One Behavior is made per id, all with the same placement sourceId. For example, ids
        // ["7", "9"] give two entries, (sourceId, "7") and (sourceId, "9"). An empty list gives an
        // empty behavior list. The second constructor argument is null here.
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30, null, ids.map {
                NorroZaProductRequestBody.Behavior(
                    placements?.recommendationA?.sourceInfo?.sourceId ?: "", it
                )
            }
        )
        // The screen label comes from getTagCategoryLabel(), while the component is the
        // A-carousel.
        launchRequest(
            continuation,
            context.getString(StringRes2.fa_recommendation_product_a_carousel),
            getTagCategoryLabel(),
            recommendTitle,
            requestData
        )
    }

    override suspend fun fetchSalePagesByIds(salePageIds: List<String>): RecommendationResult =
        suspendCancellableCoroutine { continuation ->
            val placements =
                getProductRecommendationConfig().data?.page?.tagCategory?.placement
            // This uses the same tag-category placement as fetchTelreMex but reads
            // recommendationB and reports the B-grid component instead of the A-carousel.
            val requestData = NorroZaProductRequestBody(
                placements?.recommendationB?.sourceInfo?.quantity ?: 30, null,
                salePageIds.map {
                    // As in fetchTelreMex, each salePageId becomes its own Behavior sharing the
                    // recommendationB sourceId.
                    NorroZaProductRequestBody.Behavior(
                        placements?.recommendationB?.sourceInfo?.sourceId
                            ?: "",
                        it
                    )
                }
            )
            launchRequest(
                continuation,
                context.getString(StringRes2.fa_recommendation_product_b_grid),
                getTagCategoryLabel(),
                recommendTitle,
                requestData
            )
        }

    /**
     * No request is made for a single wrapper. The plural fetchSalePageWrappers is the variant
     * that queries the product-page placement.
     */
    override suspend fun fetchSalePageWrapper(wrapper: SalePageWrapper): RecommendationResult = emptyResult()

    /**
     * All parameters are ignored and no request is sent.
     */
    override suspend fun fetchRecommendProductWrapper(
        flowId: String,
        screenName: String,
        component: String,
        type: Int?
    ): RecommendationResult = emptyResult()

    /**
     * Category requests take the B placement and the B-grid component, while tag requests below
     * take the A placement and the A-carousel, though both read the telreMex config and report
     * the same screen label.
     */
    override suspend fun fetchProductsByCategory(id: String): RecommendationResult = suspendCancellableCoroutine { continuation ->
        val placements = getProductRecommendationConfig().data?.page?.telreMex?.placement
        // The category id is sent as a single Behavior paired with the recommendationB sourceId.
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationB?.sourceInfo?.quantity ?: 30,
            null,
            listOf(
                NorroZaProductRequestBody.Behavior(
                    placements?.recommendationB?.sourceInfo?.sourceId ?: "",
                    id
                )
            )
        )
        launchRequest(
            continuation,
            context.getString(StringRes2.fa_recommendation_product_b_grid),
            getSalePageCategoryLabel(),
            recommendTitle,
            requestData
        )
    }

    /**
     * This mirrors fetchProductsByCategory but reads recommendationA and reports the A-carousel
     * component.
     */
    override suspend fun fetchProductsByTag(id: String): RecommendationResult = suspendCancellableCoroutine { continuation ->
        val placements = getProductRecommendationConfig().data?.page?.telreMex?.placement
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30,
            null,
            listOf(
                NorroZaProductRequestBody.Behavior(
                    placements?.recommendationA?.sourceInfo?.sourceId ?: "",
                    id
                )
            )
        )
        launchRequest(
            continuation,
            context.getString(StringRes2.fa_recommendation_product_a_carousel),
            getSalePageCategoryLabel(),
            recommendTitle,
            requestData
        )
    }

    /**
     * This reads the search-result-page placement and reports the A-grid component under the
     * search screen label, sending only a quantity.
     */
    override suspend fun fetchRecommendByCode(code: String): RecommendationResult = suspendCancellableCoroutine { continuation ->
        val placements = getProductRecommendationConfig().data?.page?.searchResultPage?.placement
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30
        )
        launchRequest(
            continuation,
            context.getString(StringRes2.fa_recommendation_product_a_grid),
            context.getString(StringRes2.fa_search),
            recommendTitle,
            requestData
        )
    }

    override suspend fun fetchSalePageWrappers(wrapper: SalePageWrapper): RecommendationResult = suspendCancellableCoroutine { continuation ->
        val placements = getProductRecommendationConfig().data?.page?.productPage?.placement
        // The id is turned into a string once and used twice: as the body's second argument and as
        // the item of the single Behavior.
        val salePageId = wrapper.salePageId.toString()
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30,
            salePageId,
            listOf(
                NorroZaProductRequestBody.Behavior(
                    placements?.recommendationA?.sourceInfo?.sourceId ?: "",
                    salePageId
                )
            )
        )
        // The screen label is the sale-page string, and the component is the A-carousel.
        launchRequest(
            continuation,
            context.getString(StringRes2.fa_recommendation_product_a_carousel),
            context.getString(StringRes2.fa_sale_page),
            recommendTitle,
            requestData
        )
    }
}
