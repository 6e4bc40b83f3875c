/*
 * Maps the cyteRoList of the first shop entry in a query response to CyteRoDetail objects, one per
 * entry. Missing data or shops give an empty list, and missing fields fall back to zero.
 */
package app.shophome

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.CyteRoListQuery
import com.apollographql.apollo.api.Response as ApiResponse
import java.math.BigDecimal

object CyteRoListMapper : Function1<ApiResponse<*>, List<CyteRoDetail>> {
    override fun invoke(dataResponse: ApiResponse<*>): List<CyteRoDetail> {
        val cyteRoList = (dataResponse.data as CyteRoListQuery.Data?)
            ?.shopCyteRoList?.getOrNull(0)?.cyteRoList ?: arrayListOf()
        val result: ArrayList<CyteRoDetail> = arrayListOf()
        cyteRoList.forEach {
            result.add(CyteRoDetail().also { detail ->
                detail.Id = it?.id?.toLong() ?: 0L
                detail.DiscountPercent = it?.discountPercent ?: 0.0
                // Only the two type definitions stay null when absent, while every other field
                // gets a zero default.
                detail.DiscountTypeDef = it?.discountTypeDef
                detail.TypeDef = it?.typeDef
                // valueOf goes through the double's shortest string, so 0.1 becomes exactly 0.1.
                detail.DiscountPrice = BigDecimal.valueOf(it?.discountPrice ?: 0.0)
                detail.StartDateTime = (it?.startDateTime?.timestamp ?: 0L).let {
                    // A timestamp of 1000 gives TorlanixDate("/Date(1000)/", "1000", "0"), and a
                    // missing one gives the same built from 0.
                    TorlanixDate("/Date($it)/", it.toString(), "0")
                }
                detail.EndDateTime = (it?.endDateTime?.timestamp ?: 0L).let {
                    TorlanixDate("/Date($it)/", it.toString(), "0")
                }
            })
        }
        return result
    }
}
