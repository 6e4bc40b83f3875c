/*
 * Loads a sale page's data from GraphQL queries and REST calls on
 * FtsApiServiceHolder.ftsApiService, turns the results into app models and writes some of them
 * into the shared RenvoTorStore. querySalePage runs three GraphQL queries one after another,
 * merges them with a spec chart fetch into one SalePageDataHolder, and stores the add-on products
 * as a side effect. The bundle, comment, coordinate, back-in-stock, IxroRix and smart-tag methods
 * each make their own request and are called separately. Some of these methods turn failures into
 * empty results. Others throw an Exception or BundleApiErrorException whose message is an error
 * code built by ErrorCodeFormatter, so callers must tell these two groups apart.
 */
package com.torlanix.product

import api.FtsApiServiceHolder
import api.GraphQLApiClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.config.ConfigManager
import com.torlanix.category.SalePageOrder
import com.torlanix.data.bffmodel.salepage.CategoryLevel
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.selrarel.SelraRelBlock
import com.torlanix.data.model.salepage.BundleBlock
import com.torlanix.data.model.salepage.BundleInfoResponse
import com.torlanix.data.model.salepage.SalePageCommentRequestBody
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.ixrorix.IxroRixCoordinateRequestBody
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.data.SpecChartViewData
import app.errorcode.ErrorCodeFormatter
import app.torvilin.unwrapWithErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import apiinit.unwrapBody
import recommendation.RecommendationResult
import retrofit2.Response
import sale.page.info.PromotionInfo
import sale.page.info.PromotionType
import sale.page.info.RelatedBrandInfo
import sale.page.info.SalePageListingAdditionalInfo
import app.salepage.SKUSellingQtyResponse
import app.salepage.SalePageAdditionalInfo
import app.salepage.SalePageHotList
import app.salepage.SalePageLayoutTemplateResponse
import app.salepage.SalePageMainInfoResponse
import app.salepage.SalePageRealTimeDataResponse
import app.salepage.SalePageWelneRexData
import ixrorix.IxroRixCardData
import ixrorix.IxroRixResizeImage
import java.math.BigDecimal

/**
 * Only querySalePage, clearRenvoTorCacheById and cacheMemberCollectionItems change dataSource; the
 * other methods return their results without touching it.
 */
class SalePageRepo constructor(
    val dataSource: RenvoTorStore,
    val recommendProductARepo: ProductPageRecommendARepo,
    val recommendProductBRepo: ProductPageRecommendBRepo,
    private val productSpecChartRepo: ProductPageStabilityMarker,
) {

    /**
     * Starts as a default RecommendationResult; this class sets nothing else on it, so callers own
     * what it holds.
     */
    var recentCache = RecommendationResult()

    /**
     * Starts as a default RecommendationResult, like recentCache, and is filled in only by
     * callers.
     */
    var previewCache = RecommendationResult()

    // Maps the first GraphQL error's "code" attribute to a sale page error code.
    private fun mapErrorToException(errors: List<Error>): Exception {
        // Only the first error is read; an empty list fails here with IndexOutOfBoundsException
        // before any code is built.
        val errorCode = errors[0].customAttributes["code"] as String?
        val errorMessage = errors[0].message
        // Without a "code" attribute the message is the bare "99", not a formatted code, so
        // callers matching messages see two different shapes.
        return if (errorCode != null) {
            when (errorCode) {
                "SALEPAGE_MAIN_INFO_ERROR" ->
                    Exception(this.buildErrorCode("01"))

                "SALEPAGE_MAIN_NOT_ON_SALE" ->
                    Exception(this.buildErrorCode("05"))

                "SALEPAGE_SUB_INFO_ERROR" ->
                    Exception(this.buildErrorCode("02"))

                "FETCH_API_ERROR" ->
                    if (errorMessage.contains("timeout")) {
                        // The check is case-sensitive: a message "Read timeout" gives "03", while
                        // "Timeout" gives "04".
                        Exception(this.buildErrorCode("03"))
                    } else {
                        Exception(this.buildErrorCode("04"))
                    }

                "CACHE_ERROR" ->
                    Exception(this.buildErrorCode("98"))

                else ->
                    Exception(this.buildErrorCode("99"))
            }
        } else {
            // Unlike every branch above, this message does not go through buildErrorCode.
            Exception("99")
        }
    }

    /**
     * Formats a two-character BFF error code with the fixed "001" segment and the SalePage page
     * type; mapErrorToException uses it for every coded GraphQL error.
     */
    fun buildErrorCode(errorCode: String): String {
        return ErrorCodeFormatter.buildErrorCode(
            ErrorCodeFormatter.ApiHost.BFF,
            "001",
            errorCode,
            ErrorCodeFormatter.PageType.SalePage,
        )
    }

    /**
     * Maps an FTS response to a formatted FTS error code. For example, a 503 gives "98" and a 404
     * gives "97". A 2xx response gives a code read from the body instead.
     */
    private fun buildHttpErrorCode(response: Response<*>): String {
        var errorCode: String
        when (response.code()) {
            in 200..299 -> {
                // A 2xx body whose code is null or not in the list below stays at "99".
                errorCode = "99"
                // This branch assumes the body is a BundleInfoResponse, so it only fits the
                // getSelraRelInfo response that fetchBundleBlockInfo passes in.
                val bundleInfoResponse = response.unwrapBody() as BundleInfoResponse
                bundleInfoResponse.code?.let { code ->
                    when (code) {
                        "InvalidShop" ->
                            errorCode = "01"

                        "InvalidMainSalepage" ->
                            errorCode = "02"

                        "InvalidSubSalepage" ->
                            errorCode = "03"

                        "InvalidBlock" ->
                            errorCode = "04"

                        "InvalidSaleProductSku" ->
                            errorCode = "05"
                    }
                }
                // The 2xx branch returns early, so the status-range branches below only set
                // errorCode for the shared return at the end.
                return ErrorCodeFormatter.buildErrorCode(
                    ErrorCodeFormatter.ApiHost.FTS,
                    "001",
                    errorCode,
                    ErrorCodeFormatter.PageType.SalePage,
                )
            }

            in 400..499 ->
                errorCode = "97"

            in 500..599 ->
                errorCode = "98"

            else ->
                errorCode = "99"
        }
        return ErrorCodeFormatter.buildErrorCode(
            ErrorCodeFormatter.ApiHost.FTS,
            "001",
            errorCode,
            ErrorCodeFormatter.PageType.SalePage,
        )
    }

    /**
     * Drops the product cards kept for the previous load, so a reloaded page starts without stale
     * recommendations.
     */
    fun clearRenvoTorCacheById() {
        // All four item lists are cleared before the id index is rebuilt, so the index never
        // points at cards from the previous load.
        dataSource.favoriteItems.clear()
        dataSource.secondaryItems.clear()
        dataSource.pendingItems.clear()
        dataSource.relatedItems.clear()
        // Rebuilding after the clears keeps the by-id lookup in step with the now-empty lists.
        dataSource.rebuildItemsById()
    }

    /**
     * Keeps the member collection ids that the product cards are priced for.
     */
    fun cacheMemberCollectionItems(memberCollectionIds: List<String>) {
        // The list is cleared and refilled in place, so anyone holding the same list object sees
        // the new ids; duplicates in the input are kept.
        dataSource.getProductList().apply {
            clear()
            addAll(memberCollectionIds)
        }
    }

    /**
     * Fetches the bundle blocks, stamps each with its selling quantity, and maps them to
     * BundleInfoData. Any failure ends up as a BundleApiErrorException whose message is a
     * formatted FTS error code.
     */
    suspend fun fetchBundleBlockInfo(salePageId: Long, bundleId: Long): List<BundleInfoData> {
        try {
            val response = withContext(Dispatchers.IO) {
                FtsApiServiceHolder.ftsApiService.getSelraRelInfo(ConfigManager.getShopId(), salePageId)
            }
            // A non-2xx status such as 500 is reported through buildHttpErrorCode's status ranges,
            // which gives "98" in this case.
            if (response.code() !in 200..299) {
                throw BundleApiErrorException(buildHttpErrorCode(response))
            }
            val responseCode = response.unwrapBody().code
            // A null code counts as success. Any other code, compared without case, must be
            // "Success", otherwise the body code picks the error, for example "InvalidBlock" gives
            // "04".
            if (responseCode != null && !responseCode.equals("Success", ignoreCase = true)) {
                throw BundleApiErrorException(buildHttpErrorCode(response))
            }
            val bundleBlocks = response.unwrapBody().data?.bundleBlocks
            // This call never throws, because failures come back as an empty map. In that case
            // every block simply gets a null sellingQty.
            val labelIndexMap = queryBundleBlockSellingQty(salePageId, bundleId, bundleBlocks)

            // Null data or null bundleBlocks returns an empty list rather than an error.
            return bundleBlocks?.map { item ->
                val labelIndex = item.blockId?.let { labelIndexMap[it] }
                item.copy(sellingQty = labelIndex)
            }?.map {
                BundleInfoData.BundleInfoDataFactory.fromBundleBlock(it)
            } ?: emptyList()
        } catch (e: Exception) {
            // Codes already chosen above are rethrown unchanged; every other exception collapses
            // into the generic "99" code below.
            if (e is BundleApiErrorException) {
                throw e
            }
            throw BundleApiErrorException(
                ErrorCodeFormatter.buildErrorCode(
                    ErrorCodeFormatter.ApiHost.FTS,
                    "001",
                    "99",
                    ErrorCodeFormatter.PageType.SalePage,
                )
            )
        }
    }

    suspend fun fetchSalePageComment(
        salePageId: Int,
        labels: List<Long>?
    ): SalePageReviewPreview {
        // Any failure, including a null body hitting the !! below, gives an empty preview instead
        // of an exception.
        return try {
            val requestBody = SalePageCommentRequestBody(salePageId, labels, 4.0, 0, 2)
            val response = withContext(Dispatchers.IO) {
                FtsApiServiceHolder.ftsApiService.getSalePageCommentList(ConfigManager.getShopId(), requestBody).unwrapBody()!!
            }
            // A null code or a code other than "Success" also gives the empty preview.
            if (response.code?.equals("Success", ignoreCase = true) == true) {
                SalePageReviewPreview.SalePageReviewPreviewFactory.fromCommentData(response.data)
            } else {
                SalePageReviewPreview.SalePageReviewPreviewFactory.empty()
            }
        } catch (e: Exception) {
            SalePageReviewPreview.SalePageReviewPreviewFactory.empty()
        }
    }

    /**
     * Returns blockId to the highest SKU selling quantity for each block. A failed request gives
     * an empty map, so callers cannot tell "no data" from "error".
     */
    suspend fun queryBundleBlockSellingQty(
        salePageId: Long,
        bundleId: Long,
        bundleBlocks: List<BundleBlock>?
    ): Map<Long, Int> {
        // Each block is trimmed to its id, its first scope's sale page id and that scope's SKU
        // ids; any further scopes are not sent.
        val trimBundleBlocks = bundleBlocks?.map {
            SelraRelBlock(
                it.blockId,
                it.salepageScopes?.firstOrNull()?.salepageId,
                it.salepageScopes?.firstOrNull()?.skuInfo?.map { skuInfo -> skuInfo.skuId }
            )
        }
        val request = BundleSellingQtyRequest(
            trimBundleBlocks,
            salePageId,
            bundleId
        )
        return try {
            val response = withContext(Dispatchers.IO) {
                FtsApiServiceHolder.ftsApiService.getSelraRelSellingQty(ConfigManager.getShopId(), request).unwrapBody()
            }
            // Highest selling quantity among each block's SKUs
            response.data?.filter { it.blockId != null }?.associate {
                // With SKU quantities 3, null and 7 the block gets 7. A null quantity counts as 0,
                // and a null or empty SKU list gives 0. If a blockId appears twice, the later
                // entry wins.
                it.blockId!! to (it.blockSkuSellingQtyList?.maxByOrNull { qty -> qty.sellingQty ?: 0 }?.sellingQty ?: 0)
            } ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }


    private suspend fun getSpecChartHTMLContent(
        specChartData: Android_salePage_extraQuery.SpecChartData?,
        shopId: Int
    ): String? {

        // The chart is fetched only when the data, its id and its version are all present;
        // otherwise null is returned without a request.
        specChartData ?: return null

        val specChartId = specChartData.specChartId
            ?: return null
        val specChartVersion = specChartData.specChartVersion
            ?: return null

        // This call is not wrapped in try, so its failure propagates out of querySalePage.
        return api.specChart(shopId, specChartId, specChartVersion).data.content
    }

    suspend fun queryCoordinateItems(
        requestBody: IxroRixCoordinateRequestBody
    ): List<IxroRixCardData> {
        // Null items are dropped before mapping; any failure, including a null body, gives an
        // empty list.
        return try {
            val result = withContext(Dispatchers.IO) {
                FtsApiServiceHolder.ftsApiService.getIxroRixCoordinate(requestBody).unwrapBody()!!
            }
            result.item.filterNotNull().map { item ->
                IxroRixCardData.Factory.fromItem(item)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun queryBackInStockSubscribedBySalePageId(
        salePageId: String,
        contact: String
    ): List<Android_getBackInStockQuery.SkuList> {
        // with(...) { this } just yields the query object itself. GraphQL errors are converted by
        // mapErrorToException and thrown.
        val response = GraphQLApiClient.query(
            with(Android_getBackInStockQuery(
                ConfigManager.getShopId(),
                contact,
                salePageId
            )) { this }
        ).unwrapWithErrors { errors, _ ->
            throw this.mapErrorToException(errors)
        }
        // A missing backInStock, subscribedSku or skuList gives an empty list, the same result as
        // having no subscriptions.
        return response.backInStock?.subscribedSku?.skuList ?: emptyList()
    }

    suspend fun querySalePage(
        shopId: Int,
        salePageId: String
    ): SalePageDataHolder {
        // The three queries run one after another, not in parallel. The first one that reports
        // GraphQL errors throws a mapped Exception, and the later queries are then never sent.
        val basicInfoResponse = querySalePageInfo(shopId, salePageId)
        val extraResponse = querySalePageExtra(shopId, salePageId)
        // The realtime query goes through GraphQLApiClient.query, while the other two use
        // queryCdn.
        val realtimeResponse = querySalePageRealtimeInfo(shopId, salePageId)

        val mainInfo =
            basicInfoResponse.salePage
                ?.mainInfo

        val extraMainInfo =
            extraResponse.salePage
                ?.mainInfo

        val salePageV2Info = SalePageV2Info().apply {
            // The main info is null unless both the basic and the extra query returned mainInfo,
            // as buildSalePageMainInfoFromExtra requires.
            data = Data(buildSalePageMainInfoFromExtra(mainInfo, extraMainInfo))
        }

        val additionalInfo = SalePageAdditionalInfo(extraResponse.salePage?.subInfo)

        val hotList = SalePageHotList(extraResponse.salePage?.hotList)

        val layoutInfo =
            extraResponse.salePage
                ?.layoutTemplate
                ?.filterNotNull() ?: emptyList()

        val layoutTemplateResponse = SalePageLayoutTemplateResponse(layoutInfo)

        val realTimeData = realtimeResponse.salePage?.realTimeData?.let {
            SalePageRealTimeData(SalePageRealTimeDataResponse(it))
        } ?: SalePageRealTimeData()

        // Null entries are dropped before the stock total is worked out; a missing sellingQty list
        // gives 0.
        val stockQuantity = realtimeResponse.salePage?.sellingQty?.filterNotNull()?.let {
            SKUSellingQtyResponse(it).stockQty
        } ?: 0

        // Regular-order settings are read only when the major list passes RegularSalePageChecker;
        // otherwise the holder carries null.
        val regularSalePageSetting =
            if (RegularSalePageChecker.isRegularOrderSalePage(salePageV2Info.data.majorList)) {
                SalePageRegularOrder.from(extraResponse.salePage?.regularSalePageSetting)
            } else {
                null
            }

        // A missing salePageWelneRex leaves shopCategoryList null rather than empty.
        val shopCategoryList = extraResponse.salePage?.salePageWelneRex?.let { pageWelneRex ->
            val majorShopCategory = pageWelneRex.majorShopCategory
            val majorId = majorShopCategory?.categoryId
            val majorName = majorShopCategory?.categoryName
            // Null hierarchy entries are kept as CategoryLevel(0, "", 0), so the level count
            // matches the response.
            val majorHierarchy = majorShopCategory?.categoryHierarchy?.map { hierarchy ->
                CategoryLevel(
                    hierarchy?.id ?: 0,
                    hierarchy?.name ?: "",
                    hierarchy?.level ?: 0
                )
            }
            // The major category is dropped when either its id or its name is missing, even if the
            // hierarchy is present.
            val major = if (majorId != null && majorName != null) {
                WelneRex(
                    majorId,
                    majorName,
                    majorHierarchy
                )
            } else null

            // Mirror categories without both an id and a name are skipped, while the rest keep
            // their order.
            val mirrors = pageWelneRex.mirrorShopCategoryList?.mapNotNull { mirrorCategory ->
                val mirrorId = mirrorCategory?.categoryId
                val mirrorName = mirrorCategory?.categoryName
                val mirrorHierarchy = mirrorCategory?.categoryHierarchy?.map { hierarchy ->
                    CategoryLevel(
                        hierarchy?.id ?: 0,
                        hierarchy?.name ?: "",
                        hierarchy?.level ?: 0
                    )
                }
                if (mirrorId != null && mirrorName != null) {
                    WelneRex(
                        mirrorId,
                        mirrorName,
                        mirrorHierarchy
                    )
                } else null
            } ?: emptyList()


            SalePageWelneRexData(
                pageWelneRex.salePageId,
                major,
                mirrors
            )
        }

        // A brand tag is kept only when both its name and its tagKey are non-empty; anything else
        // is filtered out by mapNotNull.
        val relatedBrandList = extraResponse.salePage?.salePageRelatedProductBrand?.productBrandTags?.mapNotNull { tag ->
            val name = tag?.name
            if (!name.isNullOrEmpty()) {
                val tagKey = tag?.tagKey
                if (!tagKey.isNullOrEmpty()) {
                    RelatedBrandInfo(
                        tagKey,
                        tag?.name ?: ""
                    )
                } else null
            } else null
        } ?: emptyList()

        val specChartData = extraResponse.salePage?.salePageListingAdditionalInfo?.specChartData

        // This runs after all three queries and is the fourth sequential network step of the load.
        val htmlContent = getSpecChartHTMLContent(specChartData, shopId)

        val listingAdditionalInfo = SalePageListingAdditionalInfo(
            extraResponse.salePage?.salePageListingAdditionalInfo?.isLoyaltyPointExcluded ?: false,
            extraResponse.salePage?.salePageListingAdditionalInfo?.promotionInfoList?.map {
                // A missing promotion id becomes 0L and a missing label or member collection id
                // becomes an empty string.
                PromotionInfo(
                    it?.id?.toLong() ?: 0L,
                    PromotionType.fromValue(it?.promotionType),
                    it?.label ?: "",
                    it?.memberCollectionId ?: ""
                )
            } ?: emptyList(),
            extraResponse.salePage?.salePageListingAdditionalInfo?.specChartData?.let {
                SpecChartData(
                    it.specChartId,
                    it.title,
                    it.specChartVersion
                )
            }
        )

        // View data is built only when the chart has a title and HTML content came back; otherwise
        // htmlData is null.
        val htmlData = specChartData?.let {
            val title = it.title
            if (title != null && htmlContent != null) {
                SpecChartViewData(
                    title,
                    it.specChartId,
                    it.specChartVersion,
                    htmlContent
                )
            } else null
        }

        // Null products are dropped. Missing numbers become BigDecimal of 0.0 and missing flags
        // become false.
        val addOnsProducts = extraResponse.salePage?.salePageListingAddOnsInfo?.addOnsProducts?.filterNotNull()?.map { product ->
            AddOnsProduct(
                product.salePageId ?: 0,
                product.title ?: "",
                product.picUrl ?: "",
                product.isSoldOut ?: false,
                SoldOutActionType.Companion.from(product.soldOutActionType ?: ""),
                BigDecimal(product.price ?: 0.0),
                BigDecimal(product.suggestPrice ?: 0.0),
                BigDecimal(product.minAddOnsPrice ?: 0.0),
                product.isShowOriginPrice ?: false
            )
        } ?: emptyList()

        val addOnsInfo = SalePageAddOnsInfo(
            addOnsProducts,
            extraResponse.salePage?.salePageListingAddOnsInfo?.totalCount ?: 0
        )

        // Every successful load passes the add-on products to the store, whether or not the caller
        // uses the returned holder.
        dataSource.addAddOnsProducts(addOnsProducts)

        return SalePageDataHolder(
            salePageV2Info,
            additionalInfo,
            hotList,
            layoutTemplateResponse.layoutTemplateTitles,
            realTimeData,
            stockQuantity,
            regularSalePageSetting,
            shopCategoryList,
            relatedBrandList,
            listingAdditionalInfo,
            htmlData,
            addOnsInfo
        )
    }

    /**
     * Builds IxroRix cards from the first board's works, filtered to this sale page id. Missing
     * fields become empty strings or false.
     */
    suspend fun queryIxroRixList(shopId: Int, salePageId: String): List<IxroRixCardData> {
        val query = Android_getIxroRixListQuery(
            shopId,
            Input.optional(PagingInput(Input.absent(), 0)),
            Input.optional(PagingInput(Input.optional(15), 0)),
            Input.optional(listOf(WorkFilterInput("salePageId", listOf(salePageId), WorkFilterType.SINGLE)))
        )
        // The empty handler ignores GraphQL errors, so whatever data came back is used, and null
        // data gives an empty list.
        val data = GraphQLApiClient.queryCdn(query).unwrapWithErrors { _, _ -> }

        val works = data?.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works

        return works?.map { work ->
            val resizeImage = work?.contents?.firstOrNull()?.resizeImage
            IxroRixCardData(
                work?.workId ?: "",
                work?.primaryId ?: "",
                work?.primaryTitle ?: "",
                work?.secondaryTitle ?: "",
                work?.information ?: "",
                IxroRixResizeImage(
                    resizeImage?.s ?: "",
                    resizeImage?.m ?: "",
                    resizeImage?.l ?: "",
                    resizeImage?.origin ?: ""
                ),
                work?.hasVideoContent ?: false
            )
        } ?: emptyList()
    }

    /**
     * GraphQL errors are mapped by mapErrorToException and thrown, which stops querySalePage.
     */
    private suspend fun querySalePageExtra(shopId: Int, salePageId: String): Android_salePage_extraQuery.Data {
        val response = GraphQLApiClient.queryCdn(
            with(Android_salePage_extraQuery(
                shopId,
                salePageId,
                SalePageSourceType.ANDROIDAPP,
                Input.absent(),
                "MobileHome",
                "SpItemAd",
                Input.optional("ShopCategory"),
                ConfigManager.salePageExtraSetting,
                Input.optional(PromotionSourcePageType.SALEPAGE)
            )) { this }
        ).unwrapWithErrors { errors, _ ->
            throw this.mapErrorToException(errors)
        }
        return response
    }

    /**
     * Fetches the basic sale page data over queryCdn; its mainInfo must be present for the merged
     * main info to be built.
     */
    private suspend fun querySalePageInfo(shopId: Int, salePageId: String): Android_salePageQuery.Data {
        val response = GraphQLApiClient.queryCdn(
            with(Android_salePageQuery(
                shopId,
                salePageId,
                SalePageSourceType.ANDROIDAPP
            )) { this }
        ).unwrapWithErrors { errors, _ ->
            throw this.mapErrorToException(errors)
        }
        return response
    }

    /**
     * Fetches the realtime data and selling quantities; errors are mapped and thrown like the
     * other two sale page queries.
     */
    private suspend fun querySalePageRealtimeInfo(shopId: Int, salePageId: String): Android_salePage_realtime_infoQuery.Data {
        val response = GraphQLApiClient.query(
            with(Android_salePage_realtime_infoQuery(
                shopId,
                salePageId,
                SalePageSourceType.ANDROIDAPP
            )) { this }
        ).unwrapWithErrors { errors, _ ->
            throw this.mapErrorToException(errors)
        }
        return response
    }

    private fun buildSalePageMainInfoFromExtra(
        mainInfo: Android_salePageQuery.MainInfo?,
        extraMainInfo: Android_salePage_extraQuery.MainInfo?
    ): SalePageMainInfoResponse? {
        // Both halves are required, so one missing mainInfo makes the whole merged main info null.
        if (mainInfo == null || extraMainInfo == null) return null

        return SalePageMainInfoResponse(
            mainInfo,
            extraMainInfo
        )
    }

    suspend fun querySalePageSmartTagModule(shopId: Int, salePageId: String): SalePageSmartTagData {
        val response = with(
            Android_smartTagDataQuery(
                shopId,
                SmartTagPageType.SALEPAGE,
                salePageId,
                true
            )
        ) {
            // GraphQL errors are ignored here, so only the returned data decides the result.
            GraphQLApiClient.queryCdn(this).unwrapWithErrors { _, _ -> }
        }

        // A missing smartTag page is replaced with one that has no tags and no products, so
        // callers always get a page.
        return SalePageSmartTagData(
            response.smartTag.page
                ?: Android_smartTagDataQuery.Page(
                    tags = emptyList(),
                    productInfo = Android_smartTagDataQuery.ProductInfo(
                        productList = emptyList(),
                        paging = null
                    )
                )
        )
    }

    /**
     * Each flag decides whether its request is sent at all; a disabled source costs no network
     * call and yields an empty result.
     */
    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        isIxroRixEnabled: Boolean,
        rmEnable: Boolean
    ): SalePageThirdPartyInfo {
        val ixroRixResult =
            if (isIxroRixEnabled) {
                // The two requests run one after another, and an exception from either one
                // propagates to the caller.
                queryIxroRixList(shopId, salePageId)
            } else {
                emptyList()
            }

        val smartTagResult =
            if (rmEnable) {
                querySalePageSmartTagModule(shopId, salePageId)
            } else {
                // The disabled case builds SalePageSmartTagData from two empty lists rather than
                // from an empty page.
                SalePageSmartTagData(emptyList(), emptyList())
            }

        return SalePageThirdPartyInfo(
            ixroRixResult,
            smartTagResult
        )
    }
}
