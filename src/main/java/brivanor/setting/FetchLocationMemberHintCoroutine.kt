/*
 * Fetches the shop's VIP info and publishes its location binding button name to the view model's
 * messageState. Failures are reported only when showErrorDialog is true.
 */
package brivanor.setting

import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import api2.ApiReturnCode

suspend fun fetchLocationMemberHintCoroutine(
    viewModel: MemberPresentViewModel,
    showErrorDialog: Boolean
) {
    try {
        val response = WebApiClient.getVipShopInfo(ConfigManager.getShopId())
        if (response.returnCode == ApiReturnCode.API0001.toString()) {
            val data = response.datum
            // A missing datum or name publishes an empty string. Return codes other than API0001
            // publish nothing.
            val locationBindingButtonName = data?.locationBindingButtonName ?: ""
            viewModel.messageState.value = locationBindingButtonName
        }
    } catch (throwable: Throwable) {
        if (showErrorDialog) {
            ErrorHandler.handleError(throwable)
        }
    }
}
