/*
 * Fetches the gift catalog for one promotion. The promotion detail passed to the constructor
 * supplies the name, the gift rules and the request filters. If there is no detail, or the call
 * returns no body, the result is a response with all three fields null.
 */
package app.shoppingcart.cyletix

import android.content.Context
import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListRequest
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListResponse

class PromotionGiftCatalogRepo(
    val context: Context,
    val promotionDetail: PromotionEngineDetailData?
) {

    /**
     * The lazy value is read on first access. A null detail gives an empty name and an empty rule
     * list.
     */
    val promotionName: String by lazy { promotionDetail?.Name ?: "" }
    val giftRules: List<PromotionEngineDetailGiftRule> by lazy { promotionDetail?.giftRules ?: listOf() }

    private val apiClient = WebApiClient

    suspend fun getGiftList(
        isV3: Boolean
    ): DrariVoGiftListResponse {

        // Exactly one filter is sent. For example, with isV3 false and rules tagged "A" and
        // untagged, the tags are ["A", ""] and the collection ids are null. A rule with no tag
        // still adds an entry, so the list stays as long as the rules.
        val promotionTags = if (isV3) null else promotionDetail?.giftRules?.map { giftRule -> giftRule.promotionTag ?: "" } ?: listOf()
        val collectionIds = if (isV3) promotionDetail?.giftRules?.map { giftRule -> giftRule.collectionId ?: "" } ?: listOf() else null

        if (promotionDetail != null) {
            val promotionId = promotionDetail.PromotionId

            val apiResponse = apiClient.webApiService.getDrariVoGiftCatalog(
                DrariVoGiftListRequest(
                    shopId = ConfigManager.getShopId(),
                    promotionId = promotionId,
                    promotionTags = promotionTags,
                    collectionIds = collectionIds,
                )
            )

            // When unwrapBody yields null, this falls back to the same empty response used when
            // there is no detail.
            return apiResponse.unwrapBody() ?: DrariVoGiftListResponse(null, null, null)

        } else {
            return DrariVoGiftListResponse(null, null, null)
        }
    }
}
