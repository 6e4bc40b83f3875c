package zenmetix

import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.discount.SourcePage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the first page of the shop's promotions for the member card once per collection.
 */
fun ShopPromotionDiscountFlow(
    orderBy: String,
    typeDef: String,
    source: String,
    crmMemberCardId: Int,
): Flow<Any?> = flow {
    emit(
        WebApiClient.getShopPromotionDiscountList(
            ConfigManager.getShopId(),
            2,
            orderBy,
            0,
            50,
            typeDef,
            source,
            crmMemberCardId,
            SourcePage.VipMember,
        )
    )
}
