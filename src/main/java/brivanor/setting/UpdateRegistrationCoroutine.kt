/*
 * Sends the updated member data together with the record id, the stored security GUID and the four
 * consent flags. On success, it passes two continuations to validatePresentCard, and these carry
 * showSuccess and closeOnFinish. On any other return code, it updates the security state instead.
 */
package brivanor.setting

import api.WebApiClient
import api2.ApiReturnCode
import app.rx.ErrorHandler
import app.startup3.AppPreferences
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup

class UpdateRegistrationCoroutine(
	private val logErrors: Boolean,
	private val viewModel: MemberPresentViewModel,
	private val postData: VipMemberPostData,
	private val recordId: Int,
	private val options: OptionsCheckGroup.OptionsStatus,
	private val showSuccess: Boolean,
	private val closeOnFinish: Boolean,
) {

	suspend fun invoke() {
		try {
			val securityGUID = AppPreferences().getStringPreference("com.torlanix.app.guid")
			val response = WebApiClient.updateVipMemberForRegistrationSetting(
				postData,
				recordId,
				securityGUID,
				options.isAllNotifyAgree,
				options.isPushAgree,
				options.isEmailAgree,
				options.isSmsAgree
			)

			// Only API0001 counts as success.
			if (response.returnCode == ApiReturnCode.API0001.toString()) {
				viewModel.validatePresentCard(
					UpdateVipRegistrationContinuation(
						showSuccess,
						closeOnFinish,
						viewModel

					)::invoke,
					UpdateVipRegistrationFinishContinuation(
						viewModel,
						closeOnFinish
					)::invoke
				)
			} else {
				viewModel.updateSecurityState(closeOnFinish)
			}
		} catch (ignore: Throwable) {
			if (logErrors) {
				ErrorHandler.handleError(ignore)
			}
		} finally {
			viewModel.loading.setValue(false)
		}
	}
}
