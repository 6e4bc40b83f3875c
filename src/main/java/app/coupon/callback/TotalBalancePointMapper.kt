/*
 * Extracts the total balance point without ever throwing: a non-API0001 code, null data or a null
 * totalBalancePoint all give BigDecimal.ZERO, so a failed call reads the same as a zero balance.
 */
package app.coupon.callback

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import api2.ApiReturnCode
import java.math.BigDecimal

object TotalBalancePointMapper : (TotalBalancePointReturnCode) -> BigDecimal {
    override fun invoke(totalBalancePointReturnCode: TotalBalancePointReturnCode): BigDecimal {
        return when {
            totalBalancePointReturnCode.returnCode != ApiReturnCode.API0001.toString() -> BigDecimal.ZERO
            totalBalancePointReturnCode.data == null -> BigDecimal.ZERO
            else -> totalBalancePointReturnCode.data?.totalBalancePoint ?: BigDecimal.ZERO
        }
    }
}
