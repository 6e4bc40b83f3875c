/*
 * Unwraps a display-settings response into its data when the return code equals API0001, and
 * otherwise throws ApiErrorException carrying the response message. Before returning, it copies
 * the point-exchange and point-swap flags onto the shared presenter. It also stores the
 * membership-card, stored-value and wallet settings in ConfigManager, so any step chained after it
 * sees them already set.
 */
package loyaltypoint2

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api2.ApiReturnCode
class ApplyDisplaySettingsLambda(
    private val presenter: LoyaltyPointPresenter
) : Function1<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> {
    override fun invoke(result: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData {
        return if (ApiReturnCode.API0001.toString() != result.returnCode) {
            throw ApiErrorException(result.message)
        } else {
            presenter.showPointExchangeCyteRo = result.data.IsShowPointExchangeCyteRo
            presenter.showPointSwapEntry = result.data.isShowPointSwapEntry
            ConfigManager.setMemberFlagTwo(result.data.isEnableMembershipCard)
            ConfigManager.setWalletEnabledFlag(result.data.isEnableStoredValue)
            ConfigManager.setWalletSettingData(result.data.walletSettingData)
            result.data
        }
    }
}
