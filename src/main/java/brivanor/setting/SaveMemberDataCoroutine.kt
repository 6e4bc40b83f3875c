/*
 * Sends the member form data to the server, either registering or inserting/updating depending on
 * config. On success, it reloads and stores the member info, then passes two follow-up routines to
 * validatePresentCard. Any other return code shows an error dialog instead.
 */
package brivanor.setting

import api.WebApiClient
import api2.ApiReturnCode
import app.config2.ContentType
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberPostData
import brivanor.BrivaNorEvent.ShowErrorDialog

class SaveMemberDataCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MemberPresentViewModel,
    private val postData: VipMemberPostData,
) {

	private val repository: BrivaNorSettingRepo

	init {
		repository = viewModel.repository
	}

	suspend fun invoke() {
		try {
			val response: ReturnCode
			// Members without an outer member code register when location membership is enabled
			response = if (!ConfigManager.hasOuterMemberCode() && ConfigManager.isContentTypeEnabled(ContentType.LocationMember)) {
				WebApiClient.registerVipMember(postData)
			} else {
				WebApiClient.insertOrUpdateVipMember(postData)
			}

			// Only API0001 counts as success; a null message shows an empty error dialog.
			if (response.returnCode != ApiReturnCode.API0001.toString()) {
				val message = response.message
				viewModel.presentResult.setValue(ShowErrorDialog(message ?: ""))
				return
			}

			val responseVipInfo = repository.getVipInfo()
			repository.saveVipMemberData(responseVipInfo)

			// CheckFillStatusCoroutine and FillSuccessMessageCoroutine are both passed;
			// validatePresentCard decides which one runs.
			viewModel.validatePresentCard(
				CheckFillStatusCoroutine(viewModel)::invoke,
				FillSuccessMessageCoroutine(viewModel)::invoke
			)
		} catch (ignore: Throwable) {
			if (logErrors) {
				ErrorHandler.handleError(ignore)
			}
		} finally {
			// Runs on success, on an early return and on error alike.
			viewModel.loading.setValue(false)
		}
	}
}
