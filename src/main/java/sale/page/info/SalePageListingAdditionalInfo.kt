/*
 * Turns the nullable GraphQL listing additional-info response into a non-null domain object.
 * fromQueryData walks data, then salePage, then salePageListingAdditionalInfo, and fills in a
 * default wherever a piece is missing: loyalty exclusion becomes false, promotions an empty list
 * and the spec chart null.
 */
package sale.page.info

import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.product.data.SpecChartData

data class SalePageListingAdditionalInfo(
    val isLoyaltyPointExcluded: Boolean,
    val promotionInfoList: List<PromotionInfo>,
    val specChartData: SpecChartData?,
) {
    companion object Factory {
        fun fromQueryData(data: Android_salePageListingAdditionalInfoQuery.Data?): SalePageListingAdditionalInfo {
            val additionalInfo = data?.salePage?.salePageListingAdditionalInfo
            val isLoyaltyPointExcluded = additionalInfo?.isLoyaltyPointExcluded ?: false

            // Each null list entry still becomes a PromotionInfo with id 0, Unknown type and empty
            // strings, so the list size matches the response.
            val promotionInfoList = additionalInfo?.promotionInfoList?.map {
                PromotionInfo(
                    id = it?.id?.toLong() ?: 0L,
                    promotionType = PromotionType.fromValue(it?.promotionType),
                    label = it?.label.orEmpty(),
                    memberCollectionId = it?.memberCollectionId.orEmpty(),
                )
            } ?: emptyList()

            // A spec chart is built only when the response includes one, and its fields are passed
            // through unchanged.
            val specChartData = additionalInfo?.specChartData
                ?.let {
                    SpecChartData(
                        it.specChartId,
                        it.title,
                        it.specChartVersion,
                    )
                }

            return SalePageListingAdditionalInfo(
                isLoyaltyPointExcluded = isLoyaltyPointExcluded,
                promotionInfoList = promotionInfoList,
                specChartData = specChartData,
            )
        }
    }
}
