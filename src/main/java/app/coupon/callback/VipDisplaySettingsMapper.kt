/*
 * Unwraps VIP member display settings: API0001 returns data, which may still be null, and any
 * other code throws ApiErrorException with the message.
 */
package app.coupon.callback

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api2.ApiReturnCode

internal object VipDisplaySettingsMapper : (VIPMemberDisplaySettings) -> VIPMemberDisplaySettingsData? {
    override fun invoke(it: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData? = when {
        it.returnCode != ApiReturnCode.API0001.toString() -> throw ApiErrorException(it.message)
        else -> it.data
    }
}
