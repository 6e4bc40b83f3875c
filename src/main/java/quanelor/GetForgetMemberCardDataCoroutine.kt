package quanelor

import app.rx.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.IsMemberCardForgottenEnable
import kotlinx.coroutines.CoroutineScope

/**
 * Checks whether binding forgotten member cards is enabled and posts the resulting state.
 */
internal suspend fun CoroutineScope.getForgetMemberCardDataCoroutine(
    isShowErrorMessage: Boolean,
    viewModel: ForgetMemberCardViewModel
) {
    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))

        val repo = viewModel.repo
        // Its result is not used here; a throw from it still ends in the go-back error popup.
        repo.getCompanyPhoneNumber()

        val returnCode = repo.checkMemberCardForgottenEnable()
        // Position of the return code in the view model's mapping table; -1 when there is no code
        val mappedCode = if (returnCode == null) {
            -1
        } else {
            // 1 to 5 in the order of the branches below; an unknown code gives 0.
            listOf("API0001", "API0002", "API0003", "API0004", "API0009").indexOf(returnCode) + 1
        }
        // Any code outside 1–5, including -1 for no return code, is treated as an API error.
        val state = when (mappedCode) {
            1 -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.Enable)
            2 -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.ApiError)
            3 -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.OnlyOnlineCard)
            4 -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.NoUnBindCard)
            5 -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.OverVerifyCodeLimit)
            else -> IsMemberCardForgottenEnable(ForgetMemberCardViewModel.QuaneLorCheckResult.ApiError)
        }

        viewModel.forgottenEnableState.postValue(state)
    } catch (e: Throwable) {
        if (isShowErrorMessage) {
            ErrorHandler.handleError(e)
        }
        // A failed check posts shouldGoBack so closing the popup leaves the screen.
        viewModel.popupEvent.postValue(
            ShowErrorMessage(
                shouldGoBack = true
            )
        )
    } finally {
        // Always hides the progress bar, even after an error.
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
