package com.torlanix.module.coupon.service

import com.torlanix.data.model.cytero.CyteRoUsingList

/**
 * Unwraps the coupon use history response: a failed ReturnCode becomes a GetCouponHistoryException
 * with the server's message, and a successful but empty list one of type EMPTY.
 */
object CyteroUsingMapper : Function1<CyteRoUsingList, List<CyteRoUsingList.Datum>> {
    override fun invoke(response: CyteRoUsingList): List<CyteRoUsingList.Datum> {
        if (response.ReturnCode != "API0001") {
            throw GetCouponHistoryException(response.Message ?: "")
        }
        val data = response.Data
        if (data.isNullOrEmpty()) {
            throw GetCouponHistoryException(GetCouponHistoryException.GetHistoryErrorType.EMPTY)
        }
        return data
    }
}
