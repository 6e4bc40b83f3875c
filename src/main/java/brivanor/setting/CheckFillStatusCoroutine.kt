/*
 * Posts a result message and then a navigate-back event through the view model's presentResult,
 * after SaveMemberDataCoroutine passes it to validatePresentCard. The message is chosen from the
 * page mode, the member-info check and whether the present button is enabled.
 */
package brivanor.setting

import app.promotion.StringRes2
import brivanor.BrivaNorEvent.NavigateBackEvent
import brivanor.BrivaNorEvent.ShowErrorMessageEvent
import brivanor.PageType

class CheckFillStatusCoroutine(
	private val viewModel: MemberPresentViewModel,
) {

	suspend fun invoke() {
		val repository = viewModel.repository
		val presentStatus = repository.getOpenCardPresentStatus()
		val presentType = repository.getMemberSettingMode()
		val presentResult = viewModel.presentResult

		// A null result from the member-info check counts as false.
		if (presentType == PageType.Register || (
			repository.vipDataSaver.openFlowCheckMemberInfo() ?: false
			)
		) {
			val errorMessage =
				if (presentStatus.Data.EnablePresentBtn) {
					repository.context.getString(StringRes2.brivanor_filled_success_and_get_opencard)
				} else {
					repository.context.getString(StringRes2.brivanor_fill_success)
				}
			presentResult.value = ShowErrorMessageEvent(errorMessage)
		} else {
			presentResult.value =
				ShowErrorMessageEvent(repository.context.getString(StringRes2.brivanor_fill_success))
		}
		// Posted in every branch, always after the message event.
		presentResult.value = NavigateBackEvent
	}
}
