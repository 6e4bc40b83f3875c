package app.startup3

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import api.ApiReturnCode

/**
 * 功能：品牌會員中心設定打包
 */
object VipSettingsDataMapper : (VIPMemberDisplaySettings) -> VIPMemberDisplaySettings.Data? {

    /**
     * Returns the data only when the return code equals API0001; any other code yields null.
     */
    override fun invoke(vipMemberDisplay: VIPMemberDisplaySettings): VIPMemberDisplaySettings.Data? {
        return if (ApiReturnCode.API0001.toString() == vipMemberDisplay.returnCode) {
            vipMemberDisplay.data
        } else {
            null
        }
    }
}
