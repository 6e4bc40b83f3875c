package quanelor

import api.BindMemberCardCoroutine
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Concurrently attempts to bind each requested card, then posts the cards that are still unbound
 * and the bind counts.
 */
internal suspend fun CoroutineScope.bindForgottenCardsCoroutine(
    isShowErrorMessage: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardCodeList: List<String>,
    cardTypeId: Int?
) {
    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))

        // Each card is bound in its own coroutine; all of them are awaited below.
        val successCardCodeList = mutableListOf<String>()
        // successCardCodeList is a plain mutable list shared by all launched children; the IO work
        // runs off it and each add happens back in this scope's context.
        val jobs = cardCodeList.map { cardCode ->
            launch {
                // Failures are caught per card so one failed bind does not cancel its siblings or
                // the whole batch.
                try {
                    // The bind API takes the code's suffix of the rule's length, as typed on the
                    // bind page (the whole code when there is no length).
                    val cardNumber = if (cardTypeId != null) cardCode.takeLast(cardTypeId) else cardCode
                    val bindCardFlow = MemberBindCardRequestBody(ConfigManager.getShopId(), cardNumber)
                    val bindCardResult = withContext(Dispatchers.IO) {
                        BindMemberCardCoroutine(bindCardFlow)()
                    }
                    // Only API0001 counts as a successful bind; any other return code leaves the
                    // card unbound.
                    if (bindCardResult.returnCode == MemberBindCardData.ReturnCode.API0001) {
                        successCardCodeList.add(cardCode)
                    }
                } catch (e: Throwable) {
                    // A card that fails to bind is left out of the success list
                }
            }
        }
        // All binds must finish before the results below are computed, or the counts would be
        // incomplete.
        jobs.joinAll()

        // Post notFoundResult
        val currentResult = viewModel.cardsResult.value
        // With no current result the list is empty and an empty success result is posted. Cards
        // still unbound stay listed, and those just attempted remain selected for a retry.
        val notFoundCardList = currentResult?.list
            .orEmpty()
            .filterNot { successCardCodeList.contains(it.code) }
        for (item in notFoundCardList) {
            item.isSelected = cardCodeList.contains(item.code)
        }
        val notFoundResult = ForgottenMemberCardsResult(
            ForgetMemberCardViewModel.VerifyCodeResult.Success,
            notFoundCardList
        )
        viewModel.cardsResult.postValue(notFoundResult)

        // Post bindResult
        val bindResult = BindForgottenMemberCardsResult(
            successCardCodeList.size,
            cardCodeList.size - successCardCodeList.size
        )
        viewModel.cardListEvent.postValue(bindResult)
    } catch (e: Throwable) {
        if (isShowErrorMessage) {
            ErrorHandler.handleError(e)
        }
        viewModel.popupEvent.postValue(
            ShowErrorMessage()
        )
    } finally {
        // Runs on success and failure alike so the progress bar is always hidden.
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
