/*
 * Gives one promotion's view of the shopping cart: its title, engine type, rules and the gift
 * conditions already chosen. Every lazy value reads the cart through shoppingCartDataManager once
 * and then keeps its first result. getGiftList asks the web API for gifts matching the rules, and
 * updateSelectedGiftInfo writes the choices back to the cart.
 */
package app.cyletix

import android.content.Context
import apiinit.unwrapBody
import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListRequest
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListResponse
import com.torlanix.data.model.shoppingcart.v4.DrariVoConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.DrariVoRule
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import shoppingcart.salepage.CartActions

class CyleTixRepo(val context: Context, val promotionId: Int) {
    /**
     * Must be assigned before any lazy value or method is used; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartDataManager: CartActions

    /**
     * Cart entries with a null promotionId never match. The cached result does not track later
     * cart changes.
     */
    val selectedPromotion: Lazy<PromotionList?> = lazy {
        val response = shoppingCartDataManager.getShoppingCart()
        response?.shoppingCartData?.promotionList?.firstOrNull { it.promotionId != null && it.promotionId == promotionId }
    }

    val promotionTitle by lazy {
        selectedPromotion.value?.title.orEmpty()
    }

    val promotionEngineType = lazy {
        val selectedPromotion = selectedPromotion.value

        PromotionEngineTypeEnum.from(selectedPromotion?.promotionConditionTypeDef)
    }

    val drariVoRules: Lazy<List<DrariVoRule>> = lazy {
        selectedPromotion.value?.drariVoRules ?: emptyList()
    }

    val selectedConditions = lazy {
        val info = shoppingCartDataManager
            .getShoppingCart()
            ?.shoppingCartData
            ?.drariVoSelectedInfo
            ?.firstOrNull { it.promotionId != null && it.promotionId == promotionId }

        val conditions = info?.conditions ?: emptyList()
        conditions
    }

    /**
     * Keeps every entry not for this promotion, including those with a null id, so they can sit
     * beside this promotion's conditions.
     */
    val otherSelectedInfos = lazy {
        shoppingCartDataManager
            .getShoppingCart()
            ?.shoppingCartData
            ?.drariVoSelectedInfo
            ?.filter { it.promotionId == null || it.promotionId != promotionId }
            ?: emptyList()
    }

    /**
     * Stores the gifts chosen for this promotion's conditions in the cart's selected-gift list.
     */
    suspend fun updateSelectedGiftInfo(conditions: List<DrariVoConditionSelectedInfo>) {
        shoppingCartDataManager.setGiftCondition(promotionId, ArrayList(conditions))
    }

    suspend fun getGiftList(): DrariVoGiftListResponse {
        val configId = ConfigManager.getShopId()
        // Only rules whose isMatch is exactly true count, and a missing tag is sent as "" instead
        // of being dropped.
        val promotionTagList = drariVoRules.value
            .filter { it.isMatch == true }
            .map { it.promotionTag ?: "" }
        return WebApiClient
            .webApiService
            .getDrariVoGiftCatalog(
                DrariVoGiftListRequest(configId, promotionId, promotionTagList, null)
            )
            .unwrapBody()
    }
}
