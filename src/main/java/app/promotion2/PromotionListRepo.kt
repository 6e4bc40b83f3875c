/*
 * Fetches all of a shop's promotion discounts in pages of 100 and merges them into one
 * PromotionDiscount. PagingFetcher calls the lambda once per page with the current offset and
 * limit. Each call queries the web API, sets the page state's totalCount from the reply and
 * returns that page's promotion list. returnCode and message are captured vars that change only
 * when a page fails. promotionCount changes only when a page succeeds, so after an error the
 * result carries the failing code with the last good count.
 */
package app.promotion2

import app.image.PagingFetcher
import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.PromotionDiscountData
import com.torlanix.data.model.promotion.discount.SourcePage
import api2.ApiReturnCode

class PromotionListRepo {

    val shopId = ConfigManager.getShopId()

    // Sent as the supportVersion segment of PromotionV2/GetList (value assumed, as the coupon API's SUPPORT_VERSION).
    val locale = 2
    /**
     * 分頁取得全部折扣活動，每次以 100 筆建立分頁
     *
     * @param promotionType 折扣類型
     * @param pageArrive 判斷訪問來源頁面
     */
    suspend fun getAllPromotionDiscountList(
        cartOid: String, coupon: String,
        promotionType: String, channelId: Int?, pageArrive: SourcePage?,
    ): PromotionDiscount {
        var returnCode = ApiReturnCode.API0001
        var message = ""
        var promotionCount = 0
        val data = PagingFetcher(100).fetchAll { pages ->
            val listResult = WebApiClient.getShopPromotionDiscountList(
                shopId, locale, cartOid, pages.currentOffset, pages.limit,
                coupon, promotionType, channelId, pageArrive
            )
            val apiReturnCode = ApiReturnCode.from(listResult?.returnCode)
            if (apiReturnCode != ApiReturnCode.API0001) {
                returnCode = apiReturnCode
                message = listResult?.message ?: ""
                // 發生錯誤時停止後續分頁
                pages.totalCount = -1
            } else {
                pages.totalCount = listResult?.data?.promotionCount ?: 0
                promotionCount = listResult?.data?.promotionCount ?: 0
            }
            // The page's list is returned even on error, and is empty when data or promotionList
            // is null.
            listResult?.data?.promotionList.orEmpty()
        }
        return PromotionDiscount(returnCode.name, message, PromotionDiscountData(promotionCount, data))
    }
}
