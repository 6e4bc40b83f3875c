/*
 * Loads a promotion's detail in two sequential API calls, passing the member card id from a
 * user-scope check into the detail request; exceptions from either call propagate.
 */
package app.promotion.detail2

import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

class PromotionDetailInfoRepo {
    suspend fun fetchDetailInfoData(promotionId: Int): PromotionEngineDetailData? {
        val matchedUserScopeInfo =
            WebApiClient.isMatchedUserScopes(ConfigManager.shopId, promotionId)
        // Any code but API0001, or a missing card id, sends 0L.
        val matchedUserScopeId = if (matchedUserScopeInfo.returnCode == "API0001") {
            matchedUserScopeInfo.data?.memberCardId ?: 0L
        } else {
            0L
        }
        val promotionEngineDetailResponse = WebApiClient.getPromotionEngineDetail(
            ConfigManager.shopId,
            promotionId,
            ConfigManager.getChannelId(),
            "AndroidApp",
            matchedUserScopeId)
        return promotionEngineDetailResponse.Data
    }
}
