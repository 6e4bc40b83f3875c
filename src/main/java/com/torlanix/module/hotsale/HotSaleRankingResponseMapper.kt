/*
 * Converts the ranking query response into HotSaleData through one shared instance, returning an
 * empty list when the response has no data or no ranking list.
 */
package com.torlanix.module.hotsale

import app.hotsale.HotSaleData
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.apollographql.apollo.api.Response as ApiResponse

internal class HotSaleRankingResponseMapper : Function1<ApiResponse<HotSaleRankingListQuery.Data>, List<HotSaleData>> {

    companion object {
        private val instance = HotSaleRankingResponseMapper()
        fun getInstance() = instance
    }

    override fun invoke(response: ApiResponse<HotSaleRankingListQuery.Data>): List<HotSaleData> {
        // Null entries are dropped before conversion.
        val hotSaleRankingList = response.data?.hotSaleRankingList ?: return emptyList()
        return HotSaleData.HotSaleMapper.toHotSaleDataList(hotSaleRankingList.filterNotNull())
    }
}
