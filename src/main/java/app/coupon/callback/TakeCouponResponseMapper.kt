/*
 * RxJava map step that passes a member coupon setup result through unchanged on API0001, and
 * otherwise throws TakeCouponException with the message, or an empty string when it is null.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.functions.Function
import api2.ApiReturnCode

class TakeCouponResponseMapper : Function<MemberCouponSetupReturnData, MemberCouponSetupReturnData> {
    override fun apply(res: MemberCouponSetupReturnData): MemberCouponSetupReturnData {
        return if (res.returnCode != ApiReturnCode.API0001.toString()) {
            throw TakeCouponException(res.message ?: "")
        } else {
            res
        }
    }

}
