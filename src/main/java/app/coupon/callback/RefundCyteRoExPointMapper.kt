/*
 * Unwraps the refund exchange-point toggle response, returning its data on API0001 and throwing
 * ApiErrorException with the message otherwise.
 */
package app.coupon.callback

import com.torlanix.data.model.newo2o.RefundCyteRoExPointToggleResponse
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api2.ApiReturnCode

internal object RefundCyteRoExPointMapper : (RefundCyteRoExPointToggleResponse) -> RefundCyteRoExchangePointEnabled {
    override fun invoke(it: RefundCyteRoExPointToggleResponse): RefundCyteRoExchangePointEnabled {
        // Destructuring is positional, so the property order of the response type decides which
        // value lands in each name.
        val (returnCode, message, data) = it

        // returnCode is compared by its text, so any type whose toString equals the API0001 text
        // counts as success.
        if (returnCode.toString() != ApiReturnCode.API0001.toString()) {
            throw ApiErrorException(message)
        }

        return data
    }
}
