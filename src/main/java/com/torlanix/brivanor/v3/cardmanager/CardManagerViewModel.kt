/*
 * Holds the card list and runs card operations, reporting every result only through observable
 * event streams. The repo supplies the operation settings and a pending card number.
 * validateAndRun and getOperationInfo both read the same settings list, and processPendingBinding
 * relies on cardList already being loaded. The three suspend calls share one pattern: show the
 * progress bar, run the request on Dispatchers.IO, map the return code to an event, send any
 * thrown error to the error dialog, and hide the progress bar in finally. reloadCards refills data
 * by launching the loader in viewModelScope.
 */
package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import app.order.ListingComparatorUtil
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.SetDefaultMemberCardCoroutine
import api.TransferPointCoroutine
import api.unbindMemberCardCall
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import brivanor.cardmanager.handlers.MemberCardDataLoader
import brivanor.cardmanager.handlers.MemberCardManagerRepo
import brivanor.cardmanager.handlers.ShowBindSuccessPopupEvent
import brivanor.cardmanager.handlers.ShowMemberCardUnbindSuccessPopup
import brivanor.cardmanager.handlers.ShowTransferPointSuccessPopup
import quanelor.ShowErrorMessage
import brivanor.cardmanager.handlers.ShowProgressbar
import brivanor.cardmanager.handlers.StoredValueWallet

/**
 * repo provides the operation settings, the pending card number and the privacy-policy flag that
 * the methods here read and reset.
 */
class CardManagerViewModel(
    val repo: MemberCardManagerRepo,
) : ViewModel() {

    // The Unit events start at Unit: refreshIfObserved re-posts the current value, so each reaches its observer as Unit.
    val resultEvents by lazy { ObservableValue<ShowProgressbar>() }
    val dialogEvents by lazy { ObservableValue<ShowErrorMessage>() }
    val toastEvents by lazy { ObservableValue(Unit) }
    val errorEvents by lazy { ObservableValue(Unit) }
    val navigationEvents by lazy { ObservableValue(Unit) }
    val refreshEvents by lazy { ObservableValue<StoredValueWallet>() }
    val cardEvents by lazy { ObservableValue<ShowTransferPointSuccessPopup>() }
    val snackbarEvents by lazy { ObservableValue(Unit) }
    val closeEvents by lazy { ObservableValue(Unit) }
    val cardDetailEvents by lazy { ObservableValue<ShowBindSuccessPopupEvent>() }
    val messageEvents by lazy { ObservableValue(Unit) }
    val bindingEvents by lazy { ObservableValue<Unit>() }
    val actionEvents by lazy { ObservableValue<ShowMemberCardUnbindSuccessPopup>() }
    val selectEvents by lazy { ObservableValue<Unit>() }
    val pendingEvents by lazy { ObservableValue(Unit) }
    /**
     * Nothing in this class sets it; every lookup here reads its current value and treats null
     * like an empty list.
     */
    val cardList by lazy { MutableLiveData<List<MemberCardItemWrapper>>() }

    // Handles a card number left over from a binding, then clears it
    fun processPendingBinding() {
        // The block runs only when a card number is pending. The number is cleared at the end even
        // if no binding setting exists or points transfer is off, so each pending number is
        // handled at most once.
        repo.memberCardNo?.also { cardNo ->
            getOperationInfo(MembershipCardOperationType.Binding)?.let { bindingInfo ->
                if (bindingInfo.isPointsTransfer) {
                    // The chain is null when the list is unset, no card has the pending code, or
                    // that card cannot take points; each case refreshes messageEvents instead.
                    // postValue yields Unit, so a posted popup never reaches the elvis.
                    cardList.value?.find {
                        it.code == cardNo
                    }?.takeIf {
                        it.canTransferPoint
                    }?.let {
                        cardDetailEvents.postValue(ShowBindSuccessPopupEvent(it))
                    } ?: run(messageEvents::refreshIfObserved)
                }
            }
            repo.memberCardNo = null
        }
    }

    fun reloadCards() {
        repo.hasPrivacyPolicy = repo.hasPrivacyPolicy
        // The loader gets this view model and is invoked with the launched coroutine's scope.
        // reloadCards returns at once without waiting for it.
        viewModelScope.launch { MemberCardDataLoader(false, viewModel = this@CardManagerViewModel)(this) }
    }

    /**
     * Passes the matching setting to validListener only for allowed types. A missing setting,
     * Unknown, or a Binding setting whose rule is not SuffixMembershipCardCode refreshes
     * errorEvents instead.
     */
    fun validateAndRun(
        actionType: MembershipCardOperationType,
        validListener: (operation: MembershipCardOperationSettings.OperationSetting) -> Unit
    ) {
        val operationSetting = repo.operationSettings?.data?.find {
            actionType === it.operationType
        } ?: return errorEvents.refreshIfObserved()
        when (actionType) {
            MembershipCardOperationType.Unknown -> return errorEvents.refreshIfObserved()
            MembershipCardOperationType.Binding -> {
                if (operationSetting.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode) {
                    validListener(operationSetting)
                } else {
                    errorEvents.refreshIfObserved()
                }
            }
            // Any type not listed here or above falls into the empty else branch: no listener call
            // and no error event.
            MembershipCardOperationType.Remove, MembershipCardOperationType.SetDefaultCard,
            MembershipCardOperationType.QuaneLorCode, MembershipCardOperationType.TransferPoint -> {
                validListener(operationSetting)
            }
            else -> {}
        }
    }

    /**
     * Makes the card with this code the default card; success shows the toast (which reloads the
     * list), any other answer or a failure the error dialog.
     */
    suspend fun setDefaultMemberCard(cardCode: String) {
        try {
            // Posted before the request so that finally hides it on every path: success, refusal
            // or exception.
            resultEvents.postValue(ShowProgressbar(true))
            val data = withContext(Dispatchers.IO) {
                SetDefaultMemberCardCoroutine(
                    MemberDefaultCardSettingRequestBody(ConfigManager.getShopId(), cardCode)
                )()
            }
            // A null response also fails this check and shows the error dialog.
            if (data?.returnCode == "API0001") {
                toastEvents.refreshIfObserved()
            } else {
                dialogEvents.postValue(ShowErrorMessage())
            }
        } catch (th: Throwable) {
            // Like the other card operations, failures are not logged; the user sees the error.
            dialogEvents.postValue(ShowErrorMessage())
        } finally {
            resultEvents.postValue(ShowProgressbar(false))
        }
    }

    /**
     * Moves the points of the card fromCardCode to the card toCardCode. Success shows the
     * transfer popup with the points the source card held; a refused transfer the transfer-fail
     * popup.
     */
    suspend fun transferPoint(fromCardCode: String, toCardCode: String) {
        try {
            resultEvents.postValue(ShowProgressbar(true))
            // Taken before the call, so the popup reports the points the card held before transfer.
            val point = cardList.value?.find { it.code == fromCardCode }?.point
            // Both lookups read the list as it stood before the request. A missing source or
            // target card changes only which success event is sent, not whether the request is
            // made.
            val targetCard = cardList.value?.find { it.code == toCardCode }
            val data: TransferPointData = withContext(Dispatchers.IO) {
                TransferPointCoroutine(
                    TransferPointRequestBody(ConfigManager.getShopId(), fromCardCode, toCardCode)
                )()
            }
            if (data.getReturnCode() == TransferPointData.ReturnCode.API0001) {
                // Example: if the source code is not in cardList, point is null, so a successful
                // transfer refreshes snackbarEvents and reloads the list instead of showing the
                // popup.
                if (point != null && targetCard != null) {
                    cardEvents.postValue(ShowTransferPointSuccessPopup(point, targetCard))
                } else {
                    snackbarEvents.refreshIfObserved()
                    reloadCards()
                }
            } else {
                // Any return code other than API0001 refreshes closeEvents; a thrown error goes to
                // the dialog instead.
                closeEvents.refreshIfObserved()
            }
        } catch (th: Throwable) {
            // Like the other card operations, failures are not logged; the user sees the error.
            dialogEvents.postValue(ShowErrorMessage())
        } finally {
            resultEvents.postValue(ShowProgressbar(false))
        }
    }

    /**
     * Unbinds the card without a point transfer. API0001 shows the unbind success popup, API0002
     * (removal not allowed now) the unbind-fail popup, anything else the error dialog.
     */
    suspend fun unbindMemberCard(card: MemberCardItemWrapper) {
        try {
            resultEvents.postValue(ShowProgressbar(true))
            val data: MemberCardUnbindData = withContext(Dispatchers.IO) {
                // The request carries the shop id from ConfigManager and only this card's code; no
                // target card is sent.
                unbindMemberCardCall(MemberCardUnbindRequestBody(ConfigManager.getShopId(), card.code))
            }
            when (data.getReturnCode()) {
                MemberCardUnbindData.ReturnCode.API0001 ->
                    actionEvents.postValue(ShowMemberCardUnbindSuccessPopup(card))
                MemberCardUnbindData.ReturnCode.API0002 -> pendingEvents.refreshIfObserved()
                else -> dialogEvents.postValue(ShowErrorMessage())
            }
        } catch (th: Throwable) {
            // Like the other card operations, failures are not logged; the user sees the error.
            dialogEvents.postValue(ShowErrorMessage())
        } finally {
            resultEvents.postValue(ShowProgressbar(false))
        }
    }

    /**
     * Returns the first card flagged isOnlineCard, or null when the list is unset or no card is
     * flagged.
     */
    fun getSelectedCard() = cardList.value?.find {
        it.isOnlineCard
    }

    /**
     * Returns null when no setting matches type. Otherwise null fields get defaults: Unknown rule,
     * empty rule value and hint, no points-transfer popup, and no columns.
     */
    fun getOperationInfo(type: MembershipCardOperationType): MemberCardOperationWrapper? {
        val targetOperation = repo.operationSettings?.data?.find { type == it.operationType } ?: return null

        val rule: MembershipCardOperationValidateRule = targetOperation.ruleType
            ?: MembershipCardOperationValidateRule.Unknown

        val ruleValue = targetOperation.ruleTypeValue ?: ""

        val hint = targetOperation.operationHint ?: ""

        val pointsTransfer = targetOperation.enablePointsTransferPopup ?: false

        // sortedWith is stable, so columns the comparator ranks equal keep their original relative
        // order.
        val columns = targetOperation.customColumns
            ?.sortedWith(ColumnPriorityComparator())
            ?.map { MemberCardOperationWrapper.CustomColumn(columnName = it.columnName, value = it.value) }
            ?: emptyList()

        return MemberCardOperationWrapper(
            type,
            rule,
            ruleValue,
            hint,
            pointsTransfer,
            columns,
        )
    }

    /**
     * Orders custom columns by priority alone; ListingComparatorUtil.compare decides how two
     * priorities rank.
     */
    internal class ColumnPriorityComparator :
        kotlin.Comparator<MembershipCardOperationSettings.CustomColumn> {
        override fun compare(
            o1: MembershipCardOperationSettings.CustomColumn,
            o2: MembershipCardOperationSettings.CustomColumn,
        ): Int {
            return ListingComparatorUtil.compare(o1.priority, o2.priority)
        }
    }
}
