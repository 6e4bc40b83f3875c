/*
 * Reads the shop id, the member's phone, country code and profile id, and the app version. It then
 * starts the LINE member binding flow with the given access token, and each result goes to
 * BindingLineMemberCollector for the view model.
 */
package zenmetix

import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.bindLineMember(
    vm: BrivaNorViewModel,
    accessToken: String,
    showError: Boolean
) {
    try {
        val repo = vm.repo
        val memberHelper = vm.memberHelper
        val shopId = ConfigManager.getShopId()
        val cellPhone = memberHelper.getCellphone()
        val appVer = AppUtils.getVersionName()
        val countryCode = memberHelper.getCountryCode()
        val countryProfileId = memberHelper.getMemberCountryProfileId().toInt()
        bindLineMemberFlow(shopId, cellPhone!!, accessToken, appVer!!, countryCode!!, countryProfileId)
            .collect(BindingLineMemberCollector(vm))
    } catch (e: Throwable) {
        if (showError) {
            ErrorHandler.handleError(e)
        }
    }
}
