/*
 * Moves a card's points to the view model's selected card, then unbinds the card, and reports each
 * outcome through the view model's event LiveData. Both network calls run in sequence on
 * Dispatchers.IO, and the unbind starts only after the transfer returns API0001. The progress bar
 * is shown at the start and hidden in finally, whether the flow returns early, finishes or throws.
 */
package brivanor.cardmanager.handlers

import api.TransferPointCoroutine
import api.unbindMemberCardCall
import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import quanelor.ShowErrorMessage
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnbindAndTransferCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CardManagerViewModel,
    private val cardItem: MemberCardItemWrapper
) {
    suspend fun run() {
        try {
            // postValue is used so the event reaches observers on the main thread, whichever
            // dispatcher resumes the coroutine here.
            viewModel.resultEvents.postValue(ShowProgressbar(true))
            // The point is read before the calls so the success popup shows the amount the card
            // held when the flow began.
            val point: BigDecimal? = cardItem.point
            val selectedCard: MemberCardItemWrapper? = viewModel.getSelectedCard()
            val transferPointData: TransferPointData =
                withContext(Dispatchers.IO) { TransferPointCoroutine(
                    TransferPointRequestBody(
                        ConfigManager.getShopId(),
                        cardItem.code,
                        selectedCard?.code ?: ""
                    )
                )() }
            val unbindResponse: MemberCardUnbindData
            when (transferPointData.getReturnCode()) {
                TransferPointData.ReturnCode.API0001 -> {
                    unbindResponse = withContext(Dispatchers.IO) { unbindMemberCardCall(
                        MemberCardUnbindRequestBody(
                            ConfigManager.getShopId(),
                            cardItem.code
                        )
                    ) }
                } else -> {
                    viewModel.dialogEvents.postValue(ShowErrorMessage())
                    // Returning here skips the unbind, but finally still runs and hides the
                    // progress bar.
                    return
                }
            }
            when (unbindResponse.getReturnCode()) {
                MemberCardUnbindData.ReturnCode.API0001 -> {
                    // The transfer popup needs both values. For example, a card with null points
                    // refreshes the snackbar event and reloads the cards instead.
                    if (point != null && selectedCard != null) {
                        viewModel.cardEvents.postValue(
                            ShowTransferPointSuccessPopup(
                                point,
                                selectedCard
                            )
                        )
                    } else {
                        viewModel.snackbarEvents.refreshIfObserved()
                        viewModel.reloadCards()
                    }
                }
                MemberCardUnbindData.ReturnCode.API0002 -> {
                    // API0002 only re-posts pendingEvents and does not reload the cards.
                    viewModel.pendingEvents.refreshIfObserved()
                } else -> {
                    viewModel.dialogEvents.postValue(ShowErrorMessage())
                }
            }
        } catch (th: Throwable) {
            // Any throwable from either call ends in the generic error dialog. It is passed to
            // ErrorHandler only when logErrors is true.
            if (logErrors) {
                ErrorHandler.handleError(th)
            }
            viewModel.dialogEvents.postValue(ShowErrorMessage())
        } finally {
            viewModel.resultEvents.postValue(ShowProgressbar(false))
        }
    }
}
