/*
 * Unwraps VIP member display settings and returns the data only on a success return code.
 */
package app.startup3

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import api2.ApiReturnCode
/**
 * 功能：品牌會員中心設定打包
 */
object VipSettingsDataMapper : (VIPMemberDisplaySettings) -> VIPMemberDisplaySettingsData? {

    override fun invoke(vipMemberDisplay: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData? {
        // Any return code other than API0001's string form, including null, gives null.
        return if (ApiReturnCode.API0001.toString() == vipMemberDisplay.ReturnCode) {
            vipMemberDisplay.Data
        } else {
            null
        }
    }
}
