/*
 * Fetches two pieces of data that SalePageOtherInfoCoroutine combines: the regular-order setting
 * from the web CDN service, and listing additional info from a GraphQL CDN query. Both suspend
 * functions wrap their request in runCatching and return from inside it on success. Any exception
 * therefore falls through to a fixed fallback value and never reaches the caller.
 */
package addshoppingcart

import androidx.compose.runtime.internal.StabilityInferred
import api.GraphQLApiClient
import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import membercollection.MemberCollectionRepo
import sale.page.info.SalePageListingAdditionalInfo

@StabilityInferred(parameters = 1)
class SalePagePromotionInfoRepo {
    /**
     * SalePageOtherInfoCoroutine reads this directly to get member collection IDs.
     */
    val responseCache = MemberCollectionRepo()

    suspend fun getSalePageRegularOrder(
        isRegularOrderSalePage: Boolean,
        salePageId: Int,
        sourceKey: String
    ): SalePageRegularOrder? {
        // Any failure while fetching yields no regular order
        kotlin.runCatching {
            return if (isRegularOrderSalePage) {
                val res = WebApiClient.getWebCdnService()
                    .getRegularSalePageSetting(ConfigManager.getShopId(), salePageId.toString()).body()
                // Only a response with returnCode API0001 yields data. A null body or any other
                // code gives null.
                if ("API0001" == res?.returnCode && res != null) {
                    res.data
                } else {
                    null
                }
            } else {
                null
            }
        }
        return null
    }

    suspend fun fetchAdditionalInfo(
        salePageId: Int,
        sourceKey: String
    ): SalePageListingAdditionalInfo {
        kotlin.runCatching {
            val response = GraphQLApiClient.queryCdn(
                Android_salePageListingAdditionalInfoQuery(
                    ConfigManager.getShopId(),
                    sourceKey,
                    SalePageSourceType.ANDROIDAPP
                )
            )
            return SalePageListingAdditionalInfo.fromQueryData(response?.data)
        }
        // Returned when the query throws: false, an empty list and null.
        return SalePageListingAdditionalInfo(false, emptyList(), null)
    }
}
