/*
 * Passes a coupon-setup response through only when its return code equals API0001, and otherwise
 * throws CollectCouponException of type UNKNOWN carrying the response message.
 */
package com.torlanix.module.coupon.service

import api2.ApiReturnCode
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData

class CollectCouponReturnValidator {
    companion object {
        val VALIDATOR: (MemberCouponSetupReturnData?) -> MemberCouponSetupReturnData? = { returnData ->
            returnData?.let {
                if (ApiReturnCode.API0001.toString() == returnData.returnCode) {
                    returnData
                } else {
                    throw CollectCouponException(CollectCouponException.CollectCouponErrorType.UNKNOWN, returnData.message, null)
                }
            } ?: throw CollectCouponException(CollectCouponException.CollectCouponErrorType.UNKNOWN, returnData?.message ?: "", null)
        }
    }
}
