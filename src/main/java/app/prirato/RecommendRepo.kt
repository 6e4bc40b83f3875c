/*
 * Shared repository that turns third-party recommendation requests into product cards.
 * genRecommendProductWrapper passes a request's sale page ids to getTelreMex and wraps the cards
 * with tracking info. getTelreMex fetches each page concurrently, maps it to ProductCardEntity
 * with defaults, puts the cards back in request order, drops unavailable or hidden items and trims
 * them to a page size. The resume helpers finish a suspended continuation only while it is still
 * active.
 */
package app.prirato

import android.content.Context
import api.WebApiClient
import app.config2.ConditionalLazyProperty
import app.image.StringUtils
import app.metafield.TimestampDate
import productcard2.ProductCardConfig
import app.productcard3.ProductCardEntity
import app.promotion.StringRes2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import recommendation.RecommendRequest
import recommendation.RecommendationResult
import java.math.BigDecimal
import kotlin.coroutines.resume

/**
 * 第三方推薦的共用 Repo
 */
open class RecommendRepo(val context: Context) {
    /**
     * The preferences store is wrapped in a lazy, so it is created only when the config is first
     * loaded.
     */
    private val configPrefsLazy by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(context)
    })
    /**
     * The config is loaded once; later calls to getProductRecommendationConfig return the same
     * cached object.
     */
    private val recommendConfigLazy = lazy {
        configPrefsLazy.loadConfig()
    }

    fun getProductRecommendationConfig(): ProductRecommendationConfig = recommendConfigLazy.value

    suspend fun genRecommendProductWrapper(
        data: RecommendRequest,
        mvpName: String,
        pageCode: String,
        isStorePreview: Boolean,
        showProductSize: Int?,
    ): RecommendationResult {
        // The ids are copied into a list, and its order later decides the order of the returned
        // cards.
        val recommendSaleProducts =
            getTelreMex(data.salePageIds.asIterable().toList(), isStorePreview, showProductSize)
        // The page code is recorded as the content source and the MVP name as the view-from field,
        // so tracking shows where the list appeared.
        val trackingInfo = RecommendProductTrackingInfo(
            contentSource = pageCode,
            recommendationId = data.recommendUserId,
            viewFrom = mvpName,
            customInfo = data.recommendInfo,
        )
        return RecommendationResult(
            data.title,
            recommendSaleProducts,
            trackingInfo,
            data.copyright,
        )
    }

    fun emptyResult(): RecommendationResult {
        return RecommendationResult()
    }

    /**
     * Skips the resume once the continuation is cancelled or already completed, so a late result
     * never resumes it a second time.
     */
    fun resumeIfActive(
        continuation: CancellableContinuation<RecommendationResult>,
        result: RecommendationResult,
    ) {
        if (continuation.isActive) continuation.resume(result)
    }

    fun resumeWithEmpty(continuation: CancellableContinuation<RecommendationResult>) {
        resumeIfActive(continuation, emptyResult())
    }

    /**
     * Each code gets its own coroutine, and the method waits for all of them. A code whose call
     * fails or returns no data adds no card, so the result can be shorter than codes.
     */
    suspend fun getTelreMex(
        codes: List<String>,
        isStorePreview: Boolean,
        pageSize: Int?,
    ): List<ProductCardEntity> {
        // All fetch coroutines write here, hence the lock on each add. Pages arrive in the order
        // their calls finish, not in code order.
        val sp = mutableListOf<CmsSalePage.Data?>()
        codes.map {
            // Each launch uses a new scope on the IO dispatcher rather than the caller's. joinAll
            // waits for the jobs, but they are not children of the caller.
            CoroutineScope(Dispatchers.IO).launch {
                // runCatching absorbs any exception from the call, so one failing code does not
                // affect the others.
                runCatching {
                    val shopId = ConfigManager.getShopId()
                    val response =
                        WebApiClient.getTelreMexById(shopId, it, isStorePreview)
                    val data: List<CmsSalePage.Data?>? =
                        response.data
                    // Only the first page of a non-empty response is kept.
                    if (data != null && data.isNotEmpty()) {
                        synchronized(sp) {
                            sp.add(data.first())
                        }
                    }
                }
            }
        }.joinAll()
        // Missing fields fall back to defaults; a missing sold-out flag counts as sold out. The
        // cards are then sorted back into the order of codes.
        val list = sp.map { salePage ->
            ProductCardEntity(
                salePageId = salePage?.salePageId ?: 0,
                title = salePage?.title ?: "",
                multiplePicUrls = salePage?.picList?.map { StringUtils.ensureHttps(it) } ?: emptyList(),
                singlePicUrl = (
                    if (salePage?.isDynamicPic == true) {
                        // Dynamic pictures use dynamicPicUrl and others use picUrl. Either is
                        // forced to https, and an absent URL becomes an empty string.
                        salePage.dynamicPicUrl
                    } else {
                        salePage?.picUrl
                    }
                )?.let { StringUtils.ensureHttps(it) } ?: "",
                price = salePage?.price ?: BigDecimal.ZERO,
                suggestPrice = salePage?.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = salePage?.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = salePage?.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = salePage?.pairsPoints ?: 0,
                displayTags = salePage?.displayTags ?: emptyList(),
                isSoldOut = salePage?.isSoldOut ?: true,
                isComingSoon = salePage?.isComingSoon ?: false,
                sellingStartDateTime = TimestampDate(
                    salePage?.sellingStartDateTime ?: TorlanixDate(),
                ),
                salePageCode = salePage?.salePageCode ?: salePage?.salePageId.toString(),
                statusDef = SalePageKindDef.from(salePage?.statusDef),
                soldOutActionType = SoldOutActionType.from(salePage?.soldOutActionType),
                sellingQty = salePage?.sellingQty ?: 0,
                salePageGroup = SalePageGroup.fromMWeb(salePage?.salePageGroup),
                pricePromotion = salePage?.promotionPriceList?.map {
                    PricePromotion.from(it)
                } ?: emptyList(),
                isRestricted = salePage?.isRestricted ?: false,
                listingStartDateTime =  TimestampDate(
                    salePage?.listingStartDateTime ?: TorlanixDate(),
                ),
                isShowSellingStartDateTime = salePage?.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = salePage?.enableIsComingSoon ?: false,
                metaFields = MetaFieldModel(
                    fieldMap = salePage?.metafields ?: emptyMap()
                ),
            )
        }.sortedWith(SalePageIndexComparator(codes)).filter {
            // A sold-out card survives only if it is coming soon and the coming-soon feature is
            // enabled. For example, a card that is sold out but not coming soon is dropped.
            if (it.isSoldOut) {
                if (!it.isComingSoon || !ProductCardConfig(context).isEnableComingSoon) {
                    return@filter false
                }
            }
            // Hidden pages are removed even when in stock.
            it.statusDef != SalePageKindDef.Hidden
        }
        // Trimming happens after filtering, so up to pageSize visible cards remain; null keeps
        // them all.
        return if (pageSize != null) {
            list.take(pageSize)
        } else {
            list
        }
    }

    fun getSalePageCategoryLabel(): String {
        return context.getString(StringRes2.fa_sale_page_category)
    }

    fun getTagCategoryLabel(): String {
        return context.getString(StringRes2.fa_tag_category)
    }

    /**
     * The same resume helpers for callers that hold only the continuation (and the repo).
     */
    companion object {
        fun resumeIfActive(
            continuation: CancellableContinuation<RecommendationResult>,
            result: RecommendationResult,
        ) {
            if (continuation.isActive) continuation.resume(result)
        }

        /**
         * Delegates to the repo so that the empty value comes from its emptyResult.
         */
        fun resumeWithEmpty(repo: RecommendRepo, continuation: CancellableContinuation<RecommendationResult>) {
            repo.resumeWithEmpty(continuation)
        }
    }
}
