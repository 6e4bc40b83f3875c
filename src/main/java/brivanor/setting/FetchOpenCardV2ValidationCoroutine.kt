/*
 * Requests member present validation of the OpenCard type for the shop and posts the outcome to
 * the view model's checkResult as a Boolean. Thrown errors go to ErrorHandler only when
 * showErrorDialog is true.
 */
package brivanor.setting

import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode

suspend fun fetchOpenCardV2ValidationCoroutine(
    viewModel: MemberPresentViewModel,
    showErrorDialog: Boolean
) {
    try {
        val openCardV2StatusResult = WebApiClient.getMemberPresentValidation(
            ConfigManager.getShopId(),
            RequestPresentType.OpenCard.value
        )
        // API0905 and API0906 both count as success and post true. Any other return code posts
        // false.
        when (openCardV2StatusResult.returnCode) {
            ReturnCode.API0905 -> {
                viewModel.checkResult.postValue(true)
            }

            ReturnCode.API0906 -> {
                viewModel.checkResult.postValue(true)
            }

            else -> viewModel.checkResult.postValue(false)
        }
    } catch (throwable: Throwable) {
        // When showErrorDialog is false, a failure leaves checkResult unchanged.
        if (showErrorDialog) {
            ErrorHandler.handleError(throwable)
        }
    }
}
