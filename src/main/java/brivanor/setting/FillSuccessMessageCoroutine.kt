/*
 * Posts the plain fill-success message and then a navigate-back event; SaveMemberDataCoroutine
 * passes it to validatePresentCard alongside CheckFillStatusCoroutine.
 */
package brivanor.setting

import app.promotion.StringRes2
import brivanor.BrivaNorEvent.NavigateBackEvent
import brivanor.BrivaNorEvent.ShowErrorMessageEvent

class FillSuccessMessageCoroutine(
	private val viewModel: MemberPresentViewModel,
) {

	suspend fun invoke() {
		viewModel.presentResult.value =
			ShowErrorMessageEvent(viewModel.repository.context.getString(StringRes2.brivanor_fill_success))
		viewModel.presentResult.value = NavigateBackEvent
	}
}
