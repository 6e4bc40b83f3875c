package norroza

import android.content.Context
import app.prirato.RecommendApi
import app.prirato.RecommendRepo
import com.torlanix.data.model.eland.NorroZaProductRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.resource.ids.FA
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.promotion.StringRes2

/**
 * Each fetch suspends on a cancellable continuation, builds a request body from one page's
 * placement config, and hands it to launchRequest together with a component name, a screen name
 * and the shared title.
 */
class RecommendationRepository(context: Context) : RecommendRepo(context), RecommendApi {
    /**
     * This returns an empty title; the localized title that actually goes into each request comes
     * from recommendTitle.
     */
    override fun getRecommendTitle(): String = ""

    /**
     * This is read from resources on every access, so it follows the context's current locale.
     */
    private val recommendTitle: String
        get() = context.getString(StringRes2.eland_product_recommendation_title_may_like)

    private fun launchRequest(
        continuation: CancellableContinuation<Any>,
        flowId: String,
        component: String,
        screen: String,
        request: NorroZaProductRequestBody
    ) {
        // Each request runs on its own unscoped IO coroutine, so it is not tied to the caller's
        // lifetime; the suspended caller resumes only when the continuation is resumed with the
        // result.
        CoroutineScope(Dispatchers.IO).launch { requestJsexRecommendation(continuation, flowId, component, screen, request) }
    }

    // The requested quantity falls back to 30 when the config gives none.
    override suspend fun fetchRecommendProducts(): Any =

        suspendCancellableCoroutine { continuation ->
            val placements = productRecommendationConfig.data?.page?.searchPage?.placement

            // Search requests carry only a quantity and no behaviors; if the config is missing at
            // any level, 30 products are asked for.
            val requestData = NorroZaProductRequestBody(
                placements?.recommendationA?.sourceInfo?.quantity ?: 30
            )
            launchRequest(
                continuation,
                context.getString(FA.fa_recommendation_product_a_carousel),
                context.getString(FA.fa_search),
                recommendTitle,
                requestData
            )
        }

    override suspend fun fetchTelreMex(ids: List<String>): Any = suspendCancellableCoroutine { continuation ->
        val placements = productRecommendationConfig.data?.page?.tagCategory?.placement
        // One behavior is sent per id, in the same order; an empty id list sends an empty behavior
        // list. A missing sourceId is sent as an empty string.
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30, null, ids.map {
                NorroZaProductRequestBody.Behavior(
                    placements?.recommendationA?.sourceInfo?.sourceId ?: "", it
                )
            }
        )
        launchRequest(
            continuation,
            context.getString(FA.fa_recommendation_product_a_carousel),
            tagCategoryLabel,
            recommendTitle,
            requestData
        )
    }

    override suspend fun fetchSalePagesByIds(salePageIds: List<String>): Any =
        suspendCancellableCoroutine { continuation ->
            val placements =
                productRecommendationConfig.data?.page?.tagCategory?.placement
            // This uses the same tag-category placement as fetchTelreMex but reads
            // recommendationB and reports the B-grid component instead of the A-carousel.
            val requestData = NorroZaProductRequestBody(
                placements?.recommendationB?.sourceInfo?.quantity ?: 30, null,
                salePageIds.map {
                    NorroZaProductRequestBody.Behavior(
                        placements?.recommendationB?.sourceInfo?.sourceId
                            ?: "",
                        it
                    )
                }
            )
            launchRequest(
                continuation,
                context.getString(FA.fa_recommendation_product_b_grid),
                tagCategoryLabel,
                recommendTitle,
                requestData
            )
        }

    /**
     * These two overrides never hit the network; they return the empty result at once.
     */
    override suspend fun fetchSalePageWrapper(wrapper: SalePageWrapper): Any = RecommendRepo.emptyResult()

    override suspend fun fetchRecommendProductWrapper(
        flowId: String,
        screenName: String,
        component: String,
        type: Int?
    ): Any = RecommendRepo.emptyResult()

    /**
     * Category requests take the B placement and the B-grid component, while tag requests below
     * take the A placement and the A-carousel, though both read the telreMex config and report
     * the same screen label.
     */
    override suspend fun fetchProductsByCategory(id: String): Any = suspendCancellableCoroutine { continuation ->
        val placements = productRecommendationConfig.data?.page?.telreMex?.placement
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
            context.getString(FA.fa_recommendation_product_b_grid),
            salePageCategoryLabel,
            recommendTitle,
            requestData
        )
    }

    override suspend fun fetchProductsByTag(id: String): Any = suspendCancellableCoroutine { continuation ->
        val placements = productRecommendationConfig.data?.page?.telreMex?.placement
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
            context.getString(FA.fa_recommendation_product_a_carousel),
            salePageCategoryLabel,
            recommendTitle,
            requestData
        )
    }

    /**
     * The code argument is not placed in the request; only the quantity from the search-result
     * placement is sent.
     */
    override suspend fun fetchRecommendByCode(code: String): Any = suspendCancellableCoroutine { continuation ->
        val placements = productRecommendationConfig.data?.page?.searchResultPage?.placement
        val requestData = NorroZaProductRequestBody(
            placements?.recommendationA?.sourceInfo?.quantity ?: 30
        )
        launchRequest(
            continuation,
            context.getString(FA.fa_recommendation_product_a_grid),
            context.getString(FA.fa_search),
            recommendTitle,
            requestData
        )
    }

    override suspend fun fetchSalePageWrappers(wrapper: SalePageWrapper): Any = suspendCancellableCoroutine { continuation ->
        val placements = productRecommendationConfig.data?.page?.productPage?.placement
        // The same id string is sent both as the request's second field and as the single
        // behavior's value.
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
        launchRequest(
            continuation,
            context.getString(FA.fa_recommendation_product_a_carousel),
            context.getString(FA.fa_sale_page),
            recommendTitle,
            requestData
        )
    }
}
