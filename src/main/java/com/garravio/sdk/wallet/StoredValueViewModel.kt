/*
 * Drives a stored-value wallet screen with two modes: in-store payment by pay code, and online
 * deposit by credit card. The whole screen is one StoredValueState held in stateLive, and each
 * handler reads stateLive.value (or defaultState when empty), copies it and writes it back.
 * defaultState wires the UI callbacks (card choice, deposit keypad, switch dialogs, confirm, mode
 * switch) back into this class's methods. getPaymentMethods loads stored-value or credit cards
 * from the repository and picks a current card. For in-store mode, refreshPayCode then starts a
 * pay code job for that card once walletId is set, while one-shot dialog triggers stay set until
 * resetDialogs clears them.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.data.paytype.TransactionType
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.ui.CardSwitchDialogData
import app.wallet.ui.CodeFormat
import app.wallet.ui.CreditCardCode
import app.wallet.ui.CreditCardSwitchData
import app.wallet.ui.PaymentCountdownTimer
import app.wallet.ui.PaymentMethodPayCodeJob
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueCardsState
import app.wallet.ui.StoredValueIdConnection
import app.wallet.ui.StoredValueOfflineState
import app.wallet.ui.StoredValueOnlineState
import app.wallet.ui.StoredValueState
import app.wallet.ui.StoredValueSwitchData
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.getPaymentMethods

class StoredValueViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel() {

    /**
     * While null, confirm, card selection and switching to in-store raise walletRequired instead
     * of calling the backend, and refreshPayCode does nothing.
     */
    var walletId: String? = null
    /**
     * Paired with selectedCardType, this picks the stored-value card whose connection matches; it
     * is the first choice when the card list loads.
     */
    var connectionId: String? = null
    /**
     * Second choice for the current card when the stored-value list loads, used only if no card
     * has a matching connection.
     */
    var storedValueUuid: String? = null
    /**
     * A pending choice from onSelect; refreshPayCode uses it once and clears it, so later
     * refreshes fall back to the state's currentCardIndex.
     */
    var selectedCardIndex: Int? = null
    /**
     * Set when confirm launches a deposit and cleared only by resetSelection.
     */
    var isConfirming: Boolean = false
    /**
     * Cleared together with isConfirming by resetSelection.
     */
    var pendingTransactionId: String? = null
    /**
     * Idempotency key of the next pay code or deposit request; renewed once a request is answered.
     */
    var requestId: String = UUID.randomUUID().toString()
    /**
     * Also the fallback type for any connection whose type string matches no WalletCardType name.
     */
    var selectedCardType: WalletCardType = WalletCardType.MembershipCard

    val message = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()
    val themeColor = MutableLiveData<WalletThemeColor?>()
    /**
     * The single source of screen state; every mutation goes through copy so observers get a new
     * object.
     */
    val stateLive = MutableLiveData<StoredValueState>()
    /**
     * Follows stateLive, so it is false while the type is still null or Online.
     */
    val isInstore: LiveData<Boolean> =
        stateLive.map { it.type == TransactionType.Instore }
    val walletRequired = MutableLiveData<Boolean>()
    /**
     * The same MutableLiveData object as walletRequired, not a read-only view, so writes through
     * either name reach the same observers; the other *Live fields below work the same way.
     */
    val walletRequiredLive = walletRequired
    val addCardTrigger = MutableLiveData<Boolean>()
    val addCard = addCardTrigger
    val errorInfo = MutableLiveData<WalletErrorInfo<ErrorCategory>?>()
    val errorInfoLive = errorInfo
    val uiState = MutableLiveData<StoredValueResultState?>()
    val uiStateLive = uiState
    val switchDialog = MutableLiveData<CardSwitchDialogData>()
    val switchDialogLive = switchDialog

    /**
     * Generated fresh for each view model instance and never changed afterwards.
     */
    val placeholderTitle = UUID.randomUUID().toString()
    val placeholderInfo = UUID.randomUUID().toString()

    /**
     * Needs a current card, a total limit and a deposit amount; if any is missing the existing
     * flag is left as it was. Example: balance 800, deposit 300, total limit 1000 gives 1100 >
     * 1000, so isOverTotalLimit becomes true.
     */
    private fun updateOverLimit() {
        val state = stateLive.value ?: defaultState
        val card = state.currentCard
        val onlineState = state.onlineState
        val depositAmount = onlineState?.depositAmount
        if (card != null && onlineState?.totalLimit != null && depositAmount != null) {
            stateLive.value = state.copy(
                onlineState = onlineState.copy(
                    isOverTotalLimit = depositAmount + card.amount > onlineState.totalLimit.amount
                )
            )
        }
    }

    /**
     * Reads the card uuids and amount from the current state at call time; the checks run in
     * order, so a missing wallet wins over a missing card or an empty amount.
     */
    fun confirm() {
        val state = stateLive.value ?: defaultState
        val storedValueUuid = state.currentCard?.uuid
        val onlineState = state.onlineState
        // getOrNull turns an out-of-range credit card index into null, which falls into the
        // do-nothing branch instead of throwing.
        val creditCardUuid = onlineState?.currentCardIndex?.let { onlineState.cards?.getOrNull(it)?.uuid }
        val depositAmount = onlineState?.depositAmount
        // Without a currency in the online state the request is sent in TWD.
        val currency = onlineState?.currency?.code ?: Currency.TWD.code
        val walletId = walletId
        when {
            walletId == null -> {
                walletRequired.value = true
            }

            storedValueUuid == null || creditCardUuid == null -> {
                // do nothing
            }

            depositAmount == null || depositAmount <= 0 -> {
                // do nothing
            }

            else -> {
                // Both flags are raised before the coroutine starts; resetLoading and
                // resetSelection are what lower them again.
                loading.value = true
                isConfirming = true
                viewModelScope.launch {
                    // The coroutine object is built with the values checked above and then invoked
                    // with the launch scope as its argument.
                    ConfirmStoredValueCoroutine(
                        this@StoredValueViewModel,
                        storedValueUuid,
                        creditCardUuid,
                        depositAmount,
                        currency,
                        walletId
                    )(this)
                }
            }
        }
    }

    /**
     * LiveData hands its last value to any new observer, so each trigger is reset here to keep a
     * dialog, error or result from being shown again.
     */
    fun resetDialogs() {
        walletRequired.value = false
        addCardTrigger.value = false
        errorInfo.value = null
        message.value = null
        switchDialog.value = null
        uiState.value = null
    }

    /**
     * Rebuilds the in-store pay code for the chosen card: clears the old code, then either starts
     * a pay code job or loads the stored-value cards first.
     */
    private fun refreshPayCode() {
        val state = stateLive.value ?: defaultState
        val index = selectedCardIndex ?: state.currentCardIndex
        selectedCardIndex = null
        // The old job and timer are stopped before the code is cleared, so nothing from the
        // previous card keeps running or writes over the new state.
        cancelPayJob()
        stopCountdown()
        // If offlineState is null it stays null, and only the index is updated.
        stateLive.value = state.copy(
            currentCardIndex = index,
            offlineState = state.offlineState?.copy(
                payCode = null,
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false,
            )
        )
        // Re-evaluates the limit flag against the state just written, since the current card may
        // have changed.
        updateOverLimit()

        // Taken from the snapshot read at the start; the copy above did not touch cards, so it is
        // the same list.
        val cards = state.cards
        val cardUuid = if (index != null) {
            cards?.get(index)?.uuid
        } else {
            null
        }
        val walletId = walletId
        // No wallet means nothing is fetched. With cards not loaded yet, the stored-value list is
        // requested, and its result handler calls refreshPayCode again while the type is Instore,
        // which then reaches the job branch. Loaded cards with no index fall through to do
        // nothing.
        when {
            walletId == null -> {
                // do nothing
            }

            cardUuid != null -> {
                loading.value = true
                viewModelScope.launch {
                    PaymentMethodPayCodeJob(this@StoredValueViewModel, cardUuid, walletId).run()
                }
            }

            cards == null -> {
                getPaymentMethods(PayType.StoredValue)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Chooses what to reload by the current transaction type, null meaning no mode has been picked
     * yet.
     */
    fun refreshPage() {
        val state = stateLive.value ?: defaultState
        when (state.type) {
            null -> {
                loading.value = true
                viewModelScope.launch {
                    GetRecommendationsCoroutine2(false, this@StoredValueViewModel)
                }
            }

            TransactionType.Instore -> {
                refreshPayCode()
            }

            // Only fetches credit cards when none are loaded, so an existing list and its
            // selection are kept.
            TransactionType.Online -> {
                val cards = stateLive.value?.onlineState?.cards
                if (cards == null) {
                    getPaymentMethods(PayType.CreditCard)
                }
            }
        }
    }

    /**
     * Stops the timer, then clears the countdown shown on screen and turns off pay code
     * regeneration.
     */
    internal fun stopCountdown() {
        countdown?.cancel()
        val state = stateLive.value ?: defaultState
        stateLive.value = state.copy(
            offlineState = state.offlineState?.copy(
                countdown = null,
                canRegeneratePayCode = false,
            )
        )
    }

    /**
     * Built once when the instance is created and used as the fallback whenever stateLive has no
     * value. Its callbacks read stateLive when they run, not the values captured here.
     */
    internal val defaultState: StoredValueState = run {
        val cardsState = StoredValueCardsState(
            onSelect = {
                selectedCardIndex = it
                if (walletId == null) {
                    walletRequired.value = true
                } else {
                    refreshPayCode()
                }
            }
        )
        val offlineState = StoredValueOfflineState(
            cardsState = cardsState,
            onRefresh = {
                refreshPage()
            },
        )
        // Each keypad handler updates only depositAmount through onlineState?.copy, so nothing
        // changes while onlineState is null.
        val onlineState = StoredValueOnlineState(
            appendDigit = {
                val state = stateLive.value ?: defaultState
                val onlineState = state.onlineState
                var depositAmount = onlineState?.depositAmount
                val isOverTotalLimit = onlineState?.isOverTotalLimit ?: false
                val upperLimit = onlineState?.upperLimit?.amount
                depositAmount =
                    if (depositAmount == null) {
                        // The first digit starts the amount, for example pressing 5 on an empty
                        // field gives 5.
                        it
                    } else if (upperLimit != null && depositAmount > upperLimit || isOverTotalLimit) {
                        depositAmount
                    } else {
                        // Shifts the digits left and appends, for example 12 then 3 gives 123.
                        depositAmount * 10 + it
                    }
                stateLive.value = state.copy(
                    onlineState = onlineState?.copy(
                        depositAmount = depositAmount,
                    )
                )
                updateOverLimit()
            },
            backDigit = {
                val state = stateLive.value ?: defaultState
                val onlineState = state.onlineState
                stateLive.value = state.copy(
                    onlineState = onlineState?.copy(
                        depositAmount = onlineState.depositAmount?.let {
                            // Removes the last digit, so 123 becomes 12, and a single digit such
                            // as 7 clears the amount to null.
                            if (it.toString().length == 1) null else it / 10
                        },
                    )
                )
                updateOverLimit()
            },
            onOptionClick = {
                val state = stateLive.value ?: defaultState
                val onlineState = state.onlineState
                stateLive.value = state.copy(
                    onlineState = onlineState?.copy(
                        depositAmount = it,
                    )
                )
                updateOverLimit()
            },
            onAddCardClick = {
                addCardTrigger.value = true
            },
            onStoredCardSwitchClick = {
                val cards = stateLive.value?.cards?.map {
                    // Shows the switch dialog only when both the card list and a current index
                    // exist.
                    StoredValueSwitchData(
                        iconSource = it.imageUrl,
                        title = it.title,
                        info = it.cardNumber,
                    )
                }
                val currentCardIndex = stateLive.value?.currentCardIndex
                if (cards != null && currentCardIndex != null) {
                    switchDialog.value = CardSwitchDialogData(
                        type = PayType.StoredValue,
                        currentIndex = currentCardIndex,
                        list = cards,
                    )
                }
            },
            onCreditCardSwitchClick = {
                val cards = stateLive.value?.onlineState?.cards?.map {
                    // Each credit card maps to a network icon, with a generic card icon when the
                    // network is unknown.
                    CreditCardSwitchData(
                        iconSource = when (it.cardType) {
                            CardNetwork.MasterCard -> {
                                R.drawable.icon_master
                            }

                            CardNetwork.UnionPay -> {
                                R.drawable.icon_unionpay
                            }

                            CardNetwork.JCB -> {
                                R.drawable.icon_jcb
                            }

                            CardNetwork.Visa -> {
                                R.drawable.icon_visa
                            }

                            null -> {
                                R.drawable.icon_credit_card
                            }
                        },
                        title = it.bank,
                        info = listOf(
                            it.firstHalf,
                            it.secondHalf,
                        ).joinToString(" "),
                        isEnabled = !it.isExpired,
                    )
                }
                val currentCardIndex = stateLive.value?.onlineState?.currentCardIndex
                if (cards != null && currentCardIndex != null) {
                    switchDialog.value = CardSwitchDialogData(
                        type = PayType.CreditCard,
                        currentIndex = currentCardIndex,
                        list = cards,
                    )
                }
            },
            onConfirmClick = {
                confirm()
            },
        )
        // Starts with no type and no cards, which makes refreshPage take its null branch.
        StoredValueState(
            type = null,
            cards = null,
            currentCardIndex = null,
            offlineState = offlineState,
            onlineState = onlineState,
            onTypeSwitch = {
                val value = stateLive.value ?: defaultState
                when (it) {
                    TransactionType.Instore -> {
                        if (walletId == null) {
                            walletRequired.value = true
                        } else {
                            refreshPayCode()
                        }
                    }

                    TransactionType.Online -> {
                        if (value.onlineState?.cards == null) {
                            getPaymentMethods(PayType.CreditCard)
                        }
                        // Stops any running in-store pay job when leaving for online mode.
                        cancelPayJob()
                    }
                }
                stateLive.value = (stateLive.value ?: defaultState).copy(
                    type = it,
                )
            },
        )
    }

    /**
     * fetchBalance only controls whether loading is shown; the result view is never requested from
     * here.
     */
    fun loadTransaction(transactionId: String, format: CodeFormat, fetchBalance: Boolean = true) {
        viewModelScope.launch {
            GetStoredValueTransactionCoroutine(
                this@StoredValueViewModel,
                format,
                transactionId,
                showLoading = fetchBalance,
                showResult = false,
            ).run()
        }
    }

    /**
     * Sends the access token, user uuid, pay type name and a fixed "transaction" context. Both
     * error callbacks raise SystemFatalError carrying the backend's walletErrorCode, one callback
     * clears loading, and the last one receives the data.
     */
    internal infix fun getPaymentMethods(payType: PayType) {
        this.loading.value = true
        viewModelScope.launch {
            val result = repo.getPaymentMethods(
                accessToken,
                user.uuid,
                payType.name,
                "transaction",
            )
            handleResult(
                result,
                {
                    val body = it.info.body
                    errorInfo.value = WalletErrorInfo(
                        info = ErrorCategory.SystemFatalError,
                        walletErrorCode = it.walletErrorCode,
                    )
                },
                {
                    errorInfo.value = WalletErrorInfo(
                        info = ErrorCategory.SystemFatalError,
                        walletErrorCode = it.walletErrorCode,
                    )
                },
                {},
                {
                    loading.value = false
                },
                {
                    when (payType) {
                        PayType.StoredValue -> {
                            val state = stateLive.value ?: defaultState
                            val tempIndex = 0
                            val cards = it.data.mapNotNull {
                                // Entries of any other pay type are dropped; missing fields become
                                // empty strings, a zero balance and a null-derived currency.
                                val type = PayType.from(it.payType)
                                when (type) {
                                    PayType.StoredValue -> {
                                        val data = it.payTypeData as? StoredValuePayTypeData
                                        StoredCardCode(
                                            uuid = it.uuid,
                                            cardNumber = data?.account ?: "",
                                            imageUrl = data?.imageUrl ?: "",
                                            amount = data?.balance ?: 0,
                                            currency = Currency.from(data?.currency),
                                            isDefault = it.isDefault,
                                            title = data?.title ?: "",
                                            connections = it.connections.mapNotNull {
                                                val id = it.id
                                                // Connections with a null or empty id are dropped.
                                                // The type is matched by enum name ignoring case, so
                                                // "membershipcard" maps to MembershipCard.
                                                if (!id.isNullOrEmpty()) {
                                                    val type = it.type
                                                    val idType = WalletCardType.values().find {
                                                        it.name.equals(type, ignoreCase = true)
                                                    } ?: WalletCardType.MembershipCard
                                                    StoredValueIdConnection(
                                                        idType,
                                                        id,
                                                    )
                                                } else {
                                                    null
                                                }
                                            }
                                        )
                                    }

                                    else -> {
                                        null
                                    }
                                }
                            }
                            // Priority: matching connection, then stored uuid, then default card, then first card
                            var index0: Int? = null
                            var index1: Int? = null
                            var index2: Int? = null
                            var index3: Int? = null
                            cards.forEachIndexed { index, card ->
                                card.connections.find {
                                    // Both the id and the card type have to match.
                                    it.id == connectionId && it.idType == selectedCardType
                                }?.let {
                                    if (index0 == null) {
                                        index0 = index
                                    }
                                }
                                if (card.uuid == storedValueUuid) {
                                    if (index1 == null) {
                                        index1 = index
                                    }
                                }
                                if (card.isDefault) {
                                    if (index2 == null) {
                                        index2 = index
                                    }
                                }
                                // tempIndex is 0, so index3 is 0 whenever the list is non-empty;
                                // an empty list leaves the current index null.
                                if (index == tempIndex) {
                                    if (index3 == null) {
                                        index3 = index
                                    }
                                }
                            }
                            stateLive.value = state.copy(
                                cards = cards,
                                currentCardIndex = index0 ?: index1 ?: index2 ?: index3,
                            )
                            updateOverLimit()
                        }

                        PayType.CreditCard -> {
                            val state = stateLive.value ?: defaultState
                            val onlineState = state.onlineState
                            val cards = it.data.mapNotNull {
                                val type = PayType.from(it.payType)
                                when (type) {
                                    PayType.CreditCard -> {
                                        // Entries without credit card data are dropped rather than
                                        // shown half-filled.
                                        val data = it.payTypeData as? CreditCardPayTypeData
                                        if (data != null) {
                                            CreditCardCode(
                                                uuid = it.uuid,
                                                cardType = CardNetwork.from(data.cardBrand),
                                                bank = data.issuer,
                                                isDefault = it.isDefault,
                                                firstHalf = data.firstSix.padEnd(8, '*').chunked(4).joinToString(" "),
                                                secondHalf = data.lastFour.padStart(8, '*').chunked(4).joinToString(" "),
                                                isExpired = it.isExpired,
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                }
                            }
                            val currentCardIndex = cards.indexOfFirstMatch {
                                it.isDefault
                            }
                            stateLive.value = state.copy(
                                onlineState = onlineState?.copy(
                                    cards = cards,
                                    currentCardIndex = currentCardIndex,
                                )
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                    // After either list loads, in-store mode re-runs refreshPayCode so a pay code
                    // is requested for the card just picked.
                    if (stateLive.value?.type == TransactionType.Instore) {
                        refreshPayCode()
                    }
                }
            )
        }
    }

    /**
     * Called when a looked-up transaction has ended (success, fail or cancel).
     */
    fun resetLoading() {
        loading.value = false
    }

    /**
     * The ended transaction is no longer pending, so a new confirm can start.
     */
    fun resetSelection() {
        pendingTransactionId = null
        isConfirming = false
    }

    /**
     * Cancelled and cleared by cancelPayJob on each pay code refresh and when switching to online
     * mode.
     */
    var payJob: Job? = null

    private fun cancelPayJob() {
        payJob?.cancel()
        payJob = null
    }

    /**
     * Cancelled by stopCountdown, which also clears the countdown shown in the offline state.
     */
    var countdown: PaymentCountdownTimer? = null
}
