/*
 * Fetches the member cards tied to a phone number and turns the reply into state on
 * ForgetMemberCardViewModel. run shows the progress bar, calls the forgotten-cards API on the IO
 * dispatcher, then maps the return code to a cards result or an error popup. The finally block
 * hides the progress bar on every path. On success, each card is matched with the repository's
 * card metadata by cardMetaId to fill its title and image URL.
 */
package quanelor

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VerifyCodeResult
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.rx.ErrorHandler

internal class GetForgottenCardsCoroutine(private val reportErrors: Boolean, private val viewModel: ForgetMemberCardViewModel, private val phone: String) {
    suspend fun run() {
        try {
            viewModel.loadingState.postValue(ShowProgressbar(true))
            val memberId = ConfigManager.getShopId()
            val requestBody = ForgottenMembershipCardsRequestBody(memberId, phone)
            val data = withContext(Dispatchers.IO) { api.forgottenMembershipCards(requestBody) }
            handleResponse(data)
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
        } finally {
            viewModel.loadingState.postValue(ShowProgressbar(false))
        }
    }

    private fun handleResponse(data: ForgottenMembershipCardsData) {
        when (data.returnCode) {
            ForgottenMembershipCardsData.ReturnCode.API0001 -> {
                // A success code with no card list counts as an error. The return leaves
                // handleResponse before cardsResult is set.
                val responseList = data.data?.membershipCardList ?: run {
                    viewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
                    return
                }
                val reducedList = responseList.map {
                    // A card gets an empty title and image URL when metadata is not loaded or no
                    // id matches; for example, meta ids 1 and 2 with cardMetaId 3 give title "".
                    val foundMeta = viewModel.repo.memberCardMeta?.data?.find { meta -> meta.id == it.cardMetaId }

                    ForgottenMemberCardItem(
                        it.membershipCardCode,
                        foundMeta?.title ?: "",
                        foundMeta?.imageUrl ?: ""
                    )
                }
                // setValue is synchronous and must run on the main thread. After withContext,
                // handleResponse runs on the caller's dispatcher, so run must be launched on the
                // main thread; the other branches use postValue.
                viewModel.cardsResult.setValue(ForgottenMemberCardsResult(VerifyCodeResult.Success, reducedList))
            }
            ForgottenMembershipCardsData.ReturnCode.API0007 -> {
                // API0007 and API0008 report an invalid or expired verify code and carry no card
                // list.
                viewModel.cardsResult.postValue(ForgottenMemberCardsResult(VerifyCodeResult.VerifyCodeInvalid, null))
            }
            ForgottenMembershipCardsData.ReturnCode.API0008 -> {
                viewModel.cardsResult.postValue(ForgottenMemberCardsResult(VerifyCodeResult.VerifyCodeExpired, null))
            }
            else -> viewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
        }
    }
}
