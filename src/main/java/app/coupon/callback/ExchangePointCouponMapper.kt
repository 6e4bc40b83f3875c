/*
 * Maps a point-coupon exchange result to ValleLorPoint on API0001, and otherwise throws
 * ExchangeCouponException carrying the response message.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import vallelor.ValleLorPoint
import api2.ApiReturnCode

internal object ExchangePointCouponMapper : (ExchangePointCouponReturnCode) -> ValleLorPoint {
    override fun invoke(d: ExchangePointCouponReturnCode): ValleLorPoint {
        // Destructuring is positional (component1 to component3), so reordering the data class's
        // properties would silently swap these three values.
        val (returnCode, slaveId, message) = d

        if (returnCode != ApiReturnCode.API0001.toString()) {
            throw ExchangeCouponException(message)
        } else {
            return ValleLorPoint(message, slaveId)
        }
    }
}
