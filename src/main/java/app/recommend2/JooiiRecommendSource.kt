/*
 * Serves product recommendation lists from the Jooii service for the search, tag-category,
 * sale-page, sale-page-category and CMS slots. Each public fetch reads that page's placement
 * config, picks a quantity and source id, and builds a request body: a member or guest id, a list
 * of sale page ids, or one sale page id. It then hands everything to launchRequest, which runs on
 * an IO coroutine, calls fetchProducts to choose the endpoint by body type, and turns the answer
 * into cards with getSalePageWrappers. The caller stays suspended until the suspended continuation
 * is resumed once, with the result or with the exception.
 */
package app.recommend2

import android.content.Context
import app.location.AccountGate
import api.JooiiRecommendI2iFetch
import api.JooiiRecommendP2iFetch
import api.JooiiRecommendW2iFetch
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.JooiiRequestBody
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.promotion.StringRes2
import app.startup3.AppPreferences
import app.prirato.RecommendApi
import app.prirato.RecommendRepo
import analytics.AnalyticsTracker
import recommendation.RecommendRequest
import recommendation.RecommendationResult

/**
 * Uses RecommendRepo helpers for placement config, page labels, empty results and card building,
 * and implements RecommendApi through them.
 */
class JooiiRecommendSource(context: Context) :
    RecommendRepo(context),
    RecommendApi {

    // Picks the endpoint by the kind of request body; unknown kinds yield no result.
    internal suspend fun fetchProducts(
        quantity: Int,
        sourceId: String,
        pageType: String,
        body: JooiiRequestBody,
    ): JooiiRecommendProductResponse? {
        // The else branch leaves the method at once, so an unknown body kind never reaches body()
        // and the caller gets null.
        val response = when (body) {
            is I2iRequestBody -> {
                // The shop id is read on the calling dispatcher; only the fetch itself is moved to
                // Dispatchers.IO.
                val shopId = ConfigManager.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiRecommendI2iFetch(shopId, quantity, sourceId, pageType, body)
                }
            }

            is P2iRequestBody -> {
                val shopId = ConfigManager.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiRecommendP2iFetch(shopId, quantity, sourceId, pageType, body)
                }
            }

            is W2iRequestBody -> {
                val shopId = ConfigManager.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiRecommendW2iFetch(shopId, quantity, sourceId, pageType, body)
                }
            }

            else -> return null
        }
        // Whatever body() returns is passed on unchanged; a null response gives null, which
        // getSalePageWrappers turns into an empty result.
        return response?.body()
    }

    // Logged-in members are identified by member code, guests by the device GUID.
    private fun buildRequestBody(): P2iRequestBody {
        // The login state is read on every call, so the body follows the current session rather
        // than one cached in the class.
        return if (AccountGate.hasLoginSession()) {
            // A fresh AppPreferences is created for each read.
            P2iRequestBody(AppPreferences().getMemberCode(), "nmc")
        } else {
            P2iRequestBody(
                AppPreferences().getStringPreference("com.torlanix.app.guid"),
                "fvi"
            )
        }
    }

    override fun getRecommendTitle(): String = "Powered by nimbus - Acme Retail AI"

    /**
     * Turns the Jooii answer into the cards to show: the returned ids are loaded as sale pages,
     * each id tagged with its fallback type (paired by position only when both lists are equally
     * long), and the content source names the Jooii mode and version, as
     * RequestWithTimeoutLaunchContinuation does.
     */
    private suspend fun getSalePageWrappers(
        slotName: String,
        pageName: String,
        response: JooiiRecommendProductResponse?,
        isA: Boolean,
        position: Int?,
    ): RecommendationResult {
        // A missing response or missing data ends here with emptyResult, so no sale pages are
        // requested.
        val data = response?.data ?: return emptyResult()
        val productIds = data.productIds?.map { it.toString() } ?: emptyList()
        val fallbackTypes = data.fallbackType ?: emptyList()
        // Fallback types are paired by position only; with 3 ids and 2 types every id maps to "",
        // with 3 ids and 3 types id i gets type i.
        val fallbackTypeMap: Map<String, String> = if (productIds.size != fallbackTypes.size) {
            productIds.associateWith { "" }
        } else {
            // If an id appears twice, toMap keeps the type from its last position.
            productIds.mapIndexed { i, id -> id to fallbackTypes[i] }.toMap()
        }
        val request = RecommendRequest(
            title = data.title.orEmpty(),
            salePageIds = productIds,
            copyright = getRecommendTitle(),
            extraInfo = mutableMapOf<String, Any>("FallbackTypeMap" to fallbackTypeMap),
        )
        // The source label joins the Jooii label, the mode id and the version; mode "m1" with
        // version "2" gives "<label>_m1_v2", and a missing mode gives "<label>__v".
        val source = "${context.getString(StringRes2.fa_content_source_jooii)}_" +
            "${data.mode?.modeId.orEmpty()}_v${data.mode?.version.orEmpty()}"
        // The card list is built by the RecommendRepo helper; isA and position are passed through
        // to it as they came.
        val result = genRecommendProductWrapper(request, pageName, source, isA, position)
        // Each result gets a freshly generated uuid, so two fetches for the same slot are tracked
        // apart.
        result.trackingInfo.uuid = AnalyticsTracker.generateUuid()
        result.trackingInfo.contentType = slotName
        return result
    }

    /**
     * Uses the search page placement A; when that config is absent the quantity falls back to 30
     * and the source id to an empty string.
     */
    override suspend fun fetchRecommendProducts(): RecommendationResult? =
        suspendCancellableCoroutine { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.searchPage
                ?.placement
            // The quantity defaults to 30 only when the chain is null at some point; a configured
            // value, even 0, is sent as is.
            val quantity = placement?.recommendationA?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationA
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_a_carousel
                ),
                pageName = context.getString(StringRes2.fa_search),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "Search",
                body = buildRequestBody(),
                isA = true,
                position = null,
            )
        }

    /**
     * Reads the tag-category placement A and sends the given sale page ids as a W2i body.
     */
    override suspend fun fetchTelreMex(salePageId: List<String>) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.tagCategory
                ?.placement
            val quantity = placement?.recommendationA?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationA
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_a_carousel
                ),
                pageName = getTagCategoryLabel(),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "TagCategory",
                body = W2iRequestBody(salePageId),
                isA = true,
                position = null,
            )
        }

    /**
     * Same tag-category page as fetchTelreMex, but uses placement B and the B grid slot name.
     */
    override suspend fun fetchSalePagesByIds(salePageIds: List<String>) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.tagCategory
                ?.placement
            val quantity = placement?.recommendationB?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationB
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_b_grid
                ),
                pageName = getTagCategoryLabel(),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "TagCategory",
                body = W2iRequestBody(salePageIds),
                isA = true,
                position = null,
            )
        }

    /**
     * Reads the product page placement B and sends the sale page id, as a string, in an I2i body,
     * with the B carousel slot name.
     */
    override suspend fun fetchSalePageWrapper(salePage: SalePageWrapper) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.productPage
                ?.placement
            val quantity = placement?.recommendationB?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationB
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_b_carousel
                ),
                pageName = context.getString(StringRes2.fa_sale_page),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "SalePage",
                body = I2iRequestBody(salePage.salePageId.toString()),
                isA = true,
                position = null,
            )
        }

    /**
     * Only this fetch takes its slot, page name, source id and position from the caller and passes
     * isA false; the quantity is fixed at 30 and no placement config is read.
     */
    override suspend fun fetchRecommendProductWrapper(
        slotName: String,
        pageName: String,
        sourceId: String,
        position: Int?,
    ) = suspendCancellableCoroutine<RecommendationResult?> { cont ->
        launchRequest(
            cont = cont,
            slotName = slotName,
            pageName = pageName,
            quantity = 30,
            sourceId = sourceId,
            pageType = "CMS",
            body = buildRequestBody(),
            isA = false,
            position = position,
        )
    }

    /**
     * Reads placement B of the telreMex page and sends the session-based body with the B grid slot
     * name and page type "SalePageCategory".
     */
    override suspend fun fetchProductsByCategory(tagCategoryId: String) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.telreMex
                ?.placement
            val quantity = placement?.recommendationB?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationB
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_b_grid
                ),
                pageName = getSalePageCategoryLabel(),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "SalePageCategory",
                body = buildRequestBody(),
                isA = true,
                position = null,
            )
        }

    /**
     * Same page and body as fetchProductsByCategory, but it reads placement A and uses the A
     * carousel slot name.
     */
    override suspend fun fetchProductsByTag(tag: String) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.telreMex
                ?.placement
            val quantity = placement?.recommendationA?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationA
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_a_carousel
                ),
                pageName = getSalePageCategoryLabel(),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "SalePageCategory",
                body = buildRequestBody(),
                isA = true,
                position = null,
            )
        }

    /**
     * Reads the search result page placement A and sends the single code as a one-element W2i
     * list, with page type "SearchNoResult".
     */
    override suspend fun fetchRecommendByCode(code: String) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.searchResultPage
                ?.placement
            val quantity = placement?.recommendationA?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationA
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(StringRes2.fa_recommendation_product_a_grid),
                pageName = context.getString(StringRes2.fa_search),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "SearchNoResult",
                body = W2iRequestBody(listOf(code)),
                isA = true,
                position = null,
            )
        }

    /**
     * Same product page request as fetchSalePageWrapper, but it reads placement A and uses the A
     * carousel slot name.
     */
    override suspend fun fetchSalePageWrappers(salePage: SalePageWrapper) =
        suspendCancellableCoroutine<RecommendationResult?> { cont ->
            val placement = getProductRecommendationConfig().data
                ?.page
                ?.productPage
                ?.placement
            val quantity = placement?.recommendationA?.sourceInfo?.quantity
                ?: 30
            val sourceId = placement?.recommendationA
                ?.sourceInfo?.sourceId.orEmpty()
            launchRequest(
                cont = cont,
                slotName = context.getString(
                    StringRes2.fa_recommendation_product_a_carousel
                ),
                pageName = context.getString(StringRes2.fa_sale_page),
                quantity = quantity,
                sourceId = sourceId,
                pageType = "SalePage",
                body = I2iRequestBody(salePage.salePageId.toString()),
                isA = true,
                position = null,
            )
        }

    /**
     * Bridges a suspended caller to work run in its own coroutine: the continuation passed in must
     * be resumed exactly once, and this method does that with the cards or with the thrown
     * exception.
     */
    private fun launchRequest(
        cont: CancellableContinuation<RecommendationResult?>,
        slotName: String,
        pageName: String,
        quantity: Int,
        sourceId: String,
        pageType: String,
        body: JooiiRequestBody,
        isA: Boolean,
        position: Int?,
    ) {
        // Both flags are shared between the launch block and its result and error paths; resumed
        // guarantees that only one of the two resume calls can happen.
        val cancelled = Ref.BooleanRef()
        val resumed = Ref.BooleanRef()
        // A new scope is created for each request, so the job is not a child of the caller's
        // coroutine; cont.isActive is therefore what stops a resume after the caller has been
        // cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            // A set cancelled flag skips the fetch, and then the continuation is never resumed
            // from here.
            if (cancelled.element) {
                return@launch
            }
            try {
                // fetchProducts moves to Dispatchers.IO again with withContext; since this block
                // already runs there, the switch changes nothing here.
                val response = fetchProducts(quantity, sourceId, pageType, body)
                val wrappers = getSalePageWrappers(
                    slotName = slotName,
                    pageName = pageName,
                    response = response,
                    isA = isA,
                    position = position,
                )
                // Resuming a CancellableContinuation a second time throws, so the resumed flag and
                // the isActive check both gate this resume.
                if (!cancelled.element && !resumed.element && cont.isActive) {
                    resumed.element = true
                    cont.resume(wrappers)
                }
            } catch (exception: Exception) {
                // Failures from either the fetch or the card building land here and are rethrown
                // in the caller through the continuation, under the same once-only guard.
                if (!cancelled.element && !resumed.element && cont.isActive) {
                    resumed.element = true
                    cont.resumeWithException(exception)
                }
            }
        }
    }
}
