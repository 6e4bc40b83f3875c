/*
 * Turns an exchange ReturnCode into a Completable: API0001 completes, and any other code throws
 * ExchangeCouponException directly from invoke instead of returning Completable.error.
 */
package app.coupon.callback

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import io.reactivex.Completable
import api2.ApiReturnCode

internal object ExchangeCouponCompletableMapper : (ReturnCode) -> Completable {
    override fun invoke(response: ReturnCode): Completable {
        return if (response.returnCode != ApiReturnCode.API0001.toString()) {
            // A null message becomes an empty string.
            throw ExchangeCouponException(response.message ?: "")
        } else {
            Completable.complete()
        }
    }
}
