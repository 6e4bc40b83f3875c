/*
 * Fetches promotion data for a promotion detail screen and shapes gift rules for display. Network
 * calls read the shop id from ConfigManager, and several unwrap the response body, so a reply
 * without a body reaches the caller as an exception. Grouped loads and paged loads share one
 * private request, whose eight arguments go positionally to the CDN service. toGiftRuleItems is
 * the only method that reads the context field, which the caller must set beforehand or the method
 * yields an empty list.
 */
package app.promotion.detail

import android.content.Context
import android.content.SharedPreferences
import api.FtsApiServiceHolder
import api.SellingQtyListNewFetch
import api.WebApiClient
import app.price.PriceFormatHelper
import app.promotion.StringRes2
import app.settings.LanguageSettings
import app.shoppingcart.item.PromotionRenvoTor
import apiinit.ResponseUtils
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesData
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartTelreMexReturnCode
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyResponse
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.promotion.v3.PromotionEngineTelreMex
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import promotion5.PromoteSettingsStore
import productcard2.ProductCardConfig
import promotion.detail.PromotionDetailGiftItem
import retrofit2.Response

class PromoteDetailRepo {
    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Read only by toGiftRuleItems to resolve strings; it is public and nullable, so it is
     * assigned after construction.
     */
    @JvmField
    var context: Context? = null

    @JvmField
    var dataSource: PromoteSettingsStore? = null

    @JvmField
    var cacheStore: LanguageSettings? = null

    @JvmField
    var userInfoStore: ProductCardConfig? = null

    /**
     * Every grouped and paged load ends here. Parameter names do not match the slots they fill.
     * fetchPromoteTelreMex passes category, start index and max count as sortType, sortOrder and
     * pageSize. It passes tag id, collection id and result token as groupId, qty and groupKey.
     */
    private suspend fun requestPromoteGroupsIo(
        promotionId: Int,
        sortType: Int,
        sortOrder: Int,
        pageSize: Int,
        groupId: String?,
        qty: String?,
        groupKey: String?,
    ): Response<PromotionEngineTelreMex> {
        // The shop id is read on the calling thread, before the switch to IO.
        val shopId = ConfigManager.shopId
        return withContext(Dispatchers.IO) {
            // Sent as the service names them: category, start index, max count, tag ids, collection
            // id and next-result token; a missing value goes as an empty string.
            WebApiClient.webCdnService.getPromotionEngineTelreMex(
                shopId,
                promotionId,
                sortType,
                sortOrder,
                pageSize,
                groupId.orEmpty(),
                qty.orEmpty(),
                groupKey.orEmpty()
            )
        }
    }

    // Same request without a group key.
    private suspend fun requestPromoteGroups(
        promotionId: Int,
        sortType: Int,
        sortOrder: Int,
        pageSize: Int,
        groupId: String?,
        qty: String?,
    ): Response<PromotionEngineTelreMex> {
        return requestPromoteGroupsIo(
            promotionId = promotionId,
            sortType = sortType,
            sortOrder = sortOrder,
            pageSize = pageSize,
            groupId = groupId,
            qty = qty,
            groupKey = null,
        )
    }

    /**
     * Returns one response per group keyed by tagId. Requests run one after another, and groups
     * sharing a tagId overwrite earlier entries. A reply without body throws (unwrapBody).
     */
    suspend fun fetchPromoteTelreMexByGroups(
        pid: Int,
        pageSize: Int,
        groups: ArrayList<PromotionEngineGroup>,
        isFirstPage: Boolean,
        groupKey: String?,
    ): HashMap<String, PromotionEngineTelreMex> {
        val resultMap = HashMap<String, PromotionEngineTelreMex>()

        // Both values fill the category and start index slots, so every group is read from its
        // first item.
        val sortType = 0
        val sortOrder = 0

        for (group in groups) {
            val groupId = group.tagId

            // The first page sends the tag in the collection slot, with groupKey as the result
            // token. Later pages send the tag in the tag slot, with the collection and token going
            // out as empty strings.
            if (isFirstPage) {
                resultMap[groupId] = requestPromoteGroupsIo(
                    promotionId = pid,
                    sortType = sortType,
                    sortOrder = sortOrder,
                    pageSize = pageSize,
                    groupId = null,
                    qty = groupId,
                    groupKey = groupKey,
                ).unwrapBody()
            } else {
                resultMap[groupId] = requestPromoteGroups(
                    promotionId = pid,
                    sortType = sortType,
                    sortOrder = sortOrder,
                    pageSize = pageSize,
                    groupId = groupId,
                    qty = null,
                ).unwrapBody()
            }
        }

        return resultMap
    }

    /**
     * One page of sale pages from startIndex (the load-more of one tab): the tab's tag goes as tag
     * id, or, for a paging (free-gift) promotion, as must-collection id with the next-result token.
     */
    suspend fun fetchPromoteTelreMex(
        pid: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagId: String? = null,
        collectionId: String? = null,
        resultToken: String? = null,
    ): PromotionEngineTelreMex {
        // Arguments are positional: categoryId fills the sortType slot, startIndex the sortOrder
        // slot, maxCount the pageSize slot, and so on. Null optional values go out as empty
        // strings.
        return requestPromoteGroupsIo(pid, categoryId, startIndex, maxCount, tagId, collectionId, resultToken).unwrapBody()
    }

    /**
     * Sale pages of this promotion that are in the member's cart (the promotion basket).
     */
    suspend fun getMatchedCartTelreMex(promotionId: Int, source: String): PromotionEngineMatchedCartTelreMexReturnCode {
        val shopId = ConfigManager.shopId
        return withContext(Dispatchers.IO) {
            // Uses the web API service, not the CDN service used by the sale-page loads.
            WebApiClient.webApiService.getMatchedCartTelreMex(shopId, promotionId, source).unwrapBody()
        }
    }

    /** Selling quantities of the given SKUs. */
    suspend fun getSellingQtyList(skuIds: List<Int>): ArrayList<SellingQty> {
        return withContext(Dispatchers.IO) {
            SellingQtyListNewFetch(skuIds).fetch()
        }
    }

    /** Selling quantities of the blocks of one bundle (SelraRel) item. */
    suspend fun getBundleSellingQty(request: BundleSellingQtyRequest): BundleSellingQtyResponse {
        val shopId = ConfigManager.shopId
        return withContext(Dispatchers.IO) {
            // Bundle quantities come from the FTS service rather than the web API.
            FtsApiServiceHolder.ftsApiService.getSelraRelSellingQty(shopId, request).unwrapBody()
        }
    }

    /**
     * Looks up the member card id before asking for the detail. Only an API0001 scope result with
     * data supplies the id; otherwise 0 is sent. For example, an API0001 result whose data has a
     * null memberCardId also sends 0. The detail call carries the channel id and the fixed source
     * AndroidApp, and its nullable result is returned unchanged.
     */
    suspend fun fetchPromotionEngineDetail(id: Int): PromotionEngineDetail? {
        val shopId = ConfigManager.shopId
        val result: PromotionEngineIsMatchedUserScopesReturnCode = WebApiClient.isMatchedUserScopes(shopId, id)
        var memberCardId = 0L
        if (result.returnCode == "API0001" && result.data != null) {
            val data: PromotionEngineIsMatchedUserScopesData = result.data!!
            memberCardId = data.memberCardId ?: 0L
        }
        val channelId = ConfigManager.getChannelId()
        return WebApiClient.getPromotionEngineDetail(shopId, id, channelId, "AndroidApp", memberCardId)
    }

    /**
     * Loads the sale page in two steps: first v2 info by the promoted sale page id, then real-time
     * data by the id the resulting wrapper reports. The returned wrapper combines both.
     */
    suspend fun fetchSalePageV2Info(salePageWrapper: PromotionRenvoTor): SalePageWrapper {
        val shopId = ConfigManager.shopId
        val salePageId = salePageWrapper.mPromoteSalePage.SalePageId.toString()
        val channelCode = ConfigManager.getChannelId()

        val v2InfoResponse: Response<SalePageV2Info> = WebApiClient.getSalePageV2Info2(shopId, salePageId, channelCode)
        val salePageV2Info = ResponseUtils.unwrapBody(v2InfoResponse)
        // Set before wrapping, so the wrapper carries the plain sale page id in this field.
        salePageV2Info.data.hiddenCodeOrSalePageId = salePageWrapper.mPromoteSalePage.SalePageId.toString()

        val salePageWrapperV2 = SalePageWrapper(salePageV2Info)
        // An EMPTY wrapper skips the real-time request and is returned as is.
        if (salePageWrapperV2 == SalePageWrapper.EMPTY) {
            return salePageWrapperV2
        }

        val salePageId1 = salePageWrapperV2.getSalePageId()
        val realTimeResponse: Response<SalePageRealTimeData> = WebApiClient.webApiService.getSalePageRealTimeData(salePageId1)
        // Unlike the v2 step, this does not throw on a missing body; it falls back to the EMPTY
        // real-time data.
        val realTimeData = realTimeResponse.body() ?: SalePageRealTimeData.EMPTY

        return SalePageWrapper(salePageWrapperV2.getSalePageInfo(), realTimeData)
    }

    /**
     * Builds one step item per gift rule, in rule order, and draws connectors between neighbours.
     * With no context or with null rules, it returns an empty list. For three rules, items 0, 1
     * and 2 all show the step circle. Item 0 has only a down line, item 1 has both lines, and item
     * 2 has only an up line. A single rule gets neither the circle nor any line.
     */
    fun toGiftRuleItems(
        rules: List<PromotionEngineDetailGiftRule>?,
        typeGiftWithPurchase: PromotionEngineTypeEnum?,
    ): List<PromotionDetailGiftItem> {
        val context = context ?: return emptyList()
        if (rules == null) {
            return emptyList()
        }

        val itemList = ArrayList<PromotionDetailGiftItem>(rules.size)
        var i = 0
        while (i < rules.size) {
            val rule = rules[i]

            // Reach-price gifts are identified by collection id and every other type by promotion
            // tag; a null becomes an empty id.
            val collectionId = if (typeGiftWithPurchase == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                rule.collectionId ?: ""
            } else {
                rule.promotionTag ?: ""
            }

            val isMultiplePic = rule.isMultiplePic ?: false

            val qtyText = context.getString(StringRes2.promotion_detail_rules_gift_qty, rule.qty.toString())
            val urlString = rule.picUrl ?: ""

            // Stays empty for types other than reach price and reach piece, including a null type.
            var typeText = ""
            when (typeGiftWithPurchase) {
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                    val priceFormat = PriceFormatHelper.createPriceFormat(rule.reachPrice)
                    // Set before toString, so the formatted reach price uses the minus-prefix
                    // form.
                    priceFormat.useMinusPrefix = true
                    typeText = context.getString(
                        StringRes2.promotion_detail_rules_gift_reach_price,
                        priceFormat.toString()
                    )
                }

                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> typeText = context.getString(
                    StringRes2.promotion_detail_rules_gift_reach_piece,
                    rule.reachPiece.toString()
                )

                else -> {}
            }

            itemList.add(
                PromotionDetailGiftItem(
                    giftId = collectionId,
                    title = qtyText,
                    rule = typeText,
                    imageUrl = urlString,
                    showMultipleImageShadow = isMultiplePic,
                    showStepCircle = rules.size != 1,
                    showUpStepLine = i != 0,
                    showDownStepLine = i != rules.size - 1,
                )
            )
            i++
        }
        return itemList
    }
}
