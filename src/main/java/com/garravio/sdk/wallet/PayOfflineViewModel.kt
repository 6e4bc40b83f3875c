/*
 * Runs the offline payment screen: it picks a pay type and card, gets a pay code for the chosen
 * card, and turns the transaction result into a success, failure or 3-D verify outcome. Card taps
 * come in through the callbacks in defaultState, and pay type changes come in through
 * selectPayType. Both store a pending choice and then either raise needsUrl when orderId is still
 * null or call confirmSelection. confirmSelection resets the timer and state, then launches
 * fetchPayCode or requestPayment. getTransaction maps the fetched transaction into
 * transactionResultLive and errorEvent.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.history.PaymentUrlHistoryEntity
import app.wallet.ui.CodeExpiryTimer
import app.wallet.ui.CodeFormat
import app.wallet.ui.ErrorData
import app.wallet.ui.fetchPayCode
import app.wallet.ui.PayOfflineCreditCardState
import app.wallet.ui.PayOfflineState
import app.wallet.ui.PayOfflineStoredValueState
import app.wallet.ui.loadPayOfflineUser
import app.wallet.ui.PaymentUrlType
import app.wallet.ui.fetchTransactions
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payments.repo.PaymentUrlHistoryRepo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The access token and user.uuid are sent with each transaction fetch. The history repo lets each
 * payment URL trigger the 3-D verify result once.
 */
class PayOfflineViewModel(
    internal val repository: WalletRepo,
    internal val accessToken: String,
    internal val user: User,
    private val paymentUrlHistoryRepository: PaymentUrlHistoryRepo
) : WalletViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    internal val _qrBitmap = MutableLiveData<ImageBitmap?>()
    /**
     * Set to true when a selection arrives while orderId is null; the pending selection stays
     * stored for the next confirmSelection.
     */
    val needsUrl = MutableLiveData<Boolean?>()
    /**
     * Set to true by the add-card callback; clearSelections resets it to false rather than null.
     */
    internal val _addCardRequested = MutableLiveData<Boolean?>()
    /**
     * Written only by getTransaction and cleared by clearSelections.
     */
    private val _transactionResult = MutableLiveData<PaymentResult?>()
    val errorEvent = MutableLiveData<WalletErrorInfo<ErrorType>?>()
    val selectedInstalment = MutableLiveData<String?>()
    val selectedStoredCardCode = MutableLiveData<String?>()

    val qrBitmapLive: LiveData<ImageBitmap?> = _qrBitmap

    val needsUrlLive: LiveData<Boolean?> = needsUrl

    val addCardRequestedLive: LiveData<Boolean?> = _addCardRequested

    val transactionResultLive: LiveData<PaymentResult?> = _transactionResult

    val errorEventLive: LiveData<WalletErrorInfo<ErrorType>?> = errorEvent

    /**
     * A random UUID string created once for each ViewModel instance.
     */
    var requestId: String = UUID.randomUUID().toString()

    internal var countdownTimer: CodeExpiryTimer? = null

    // Pending selections, applied and cleared by confirmSelection
    private var selectedPayType: PayType? = null
    /**
     * When these are null, confirmSelection falls back to the currentCardIndex already held in
     * state.
     */
    private var selectedStoredCardIndex: Int? = null
    private var selectedCreditCardIndex: Int? = null

    /**
     * While this is null, every selection path raises needsUrl instead of fetching a pay code.
     */
    var orderId: String? = null

    /**
     * Acts as the baseline whenever _state has no value yet; its callbacks write into this
     * ViewModel's pending fields.
     */
    internal val defaultState = PayOfflineState(
        storedValue = PayOfflineStoredValueState(
            onSelect = { index ->
                selectedStoredCardIndex = index
                val currentOrderId = orderId
                if (currentOrderId == null) {
                    // For example, tapping stored card 2 before an order exists stores 2 and
                    // raises needsUrl; the index waits for the next confirmSelection.
                    needsUrl.value = true
                } else {
                    confirmSelection()
                }
            },
            onEntryClick = { card -> selectedStoredCardCode.value = card.uuid }
        ),
        creditCard = PayOfflineCreditCardState(
            onInstalmentClick = { instalment -> selectedInstalment.value = instalment },
            onAddCardClick = { _addCardRequested.value = true },
            onSelect = { index ->
                selectedCreditCardIndex = index
                val currentOrderId = orderId
                if (currentOrderId == null) {
                    needsUrl.value = true
                } else {
                    confirmSelection()
                }
            }
        )
    )

    /**
     * May stay null until loading fills it, so readers fall back to defaultState.
     */
    internal val _state = MutableLiveData<PayOfflineState?>()
    val state: LiveData<PayOfflineState?> = _state

    val navigationEvents = MutableLiveData<WalletThemeColor?>()

    init {
        // Loading starts as soon as the ViewModel is built and is cancelled together with
        // viewModelScope.
        viewModelScope.launch {
            loadPayOfflineUser(this@PayOfflineViewModel)
        }
    }

    /**
     * Only the countdown and the regenerate flag are cleared; every other state field is kept. A
     * null state is first replaced by defaultState.
     */
    internal fun clearTimerAndState() {
        countdownTimer?.cancel()
        val currentState = _state.value ?: defaultState
        _state.value = currentState.copy(
            countdown = null,
            canRegeneratePayCode = false
        )
    }

    internal var pendingJob: Job? = null

    internal fun cancelPendingJob() {
        // Nulling the field after cancelling makes a second call a no-op.
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * The fetch is wrapped by requestResultFallback, and handleResult sends it to exactly one of
     * the success, failure or exception branches; onFinally always clears isLoading.
     */
    internal suspend fun getTransaction(codeFormat: CodeFormat, payCode: String) {
        val result = requestResultFallback<TransactionResponse, TransactionResponse> {
            fetchTransactions(repository, accessToken, user.uuid, codeFormat.name, payCode)
        }
        handleResult(
            result,
            onFailure = { errorData ->
                val errorCode = errorData.info.body.errorCode
                val errCode = ErrorCode.from(errorCode)
                errorEvent.value = WalletErrorInfo(
                    info = ErrorType.SystemFatalError,
                    walletErrorCode = errorData.walletErrorCode
                )
            },
            onException = {
                errorEvent.value = WalletErrorInfo(
                    info = ErrorType.SystemFatalError,
                    walletErrorCode = it.walletErrorCode
                )
            },
            onFinally = {
                isLoading.value = false
            },
            onSuccess = { data ->
                val actionType = data.nextAction?.actionType
                val paymentUrlType = actionType?.let { type ->
                    PaymentUrlType.values().firstOrNull {
                        it.name.equals(type, ignoreCase = true)
                    }
                }
                val paymentUrl = if (paymentUrlType == PaymentUrlType.PaymentUrl) {
                    data.nextAction?.paymentUrl
                } else null

                if (paymentUrl != null && !paymentUrlHistoryRepository.isPaymentUrlHistoryExists(paymentUrl)) {
                    paymentUrlHistoryRepository.dao.insert(
                        PaymentUrlHistoryEntity(
                            url = paymentUrl,
                            createdAt = System.currentTimeMillis()
                        )
                    )
                    // The job and timer are stopped before the result is published, so no further
                    // pay code refresh runs after the outcome.
                    cancelPendingJob()
                    clearTimerAndState()
                    _transactionResult.value = PaymentResult.PaymentWeb3DVerify(
                        paymentUrl = paymentUrl
                    )
                } else {
                    // A missing finishedAt leaves finishTime null; otherwise it is reformatted as
                    // yyyy/MM/dd HH:mm:ss.
                    val finishTime = data.finishedAt
                        ?.let { it.parseIsoDateTime() }
                        ?.let { date ->
                            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT)
                            formatter.format(date)
                        }
                    val amount = data.amount.formatAmount(Currency.from(data.currency))
                    // Fail and Cancel map to PaymentFail and Success maps to PaymentSuccess; any
                    // other status leaves the result unchanged.
                    when (TransactionStatus.from(data.status)) {
                        TransactionStatus.Fail,
                        TransactionStatus.Cancel -> {
                            cancelPendingJob()
                            clearTimerAndState()
                            _transactionResult.value = PaymentResult.PaymentFail(
                                redirectUrl = null,
                            )
                        }
                        TransactionStatus.Success -> {
                            cancelPendingJob()
                            clearTimerAndState()
                            // An unrecognised payType string is reported as CreditCard.
                            val paymentMethod = PayType.from(data.payType)
                                ?: PayType.CreditCard
                            _transactionResult.value = PaymentResult.PaymentSuccess(
                                pendingAmount = amount,
                                amount = amount,
                                payType = paymentMethod,
                                payTypeData = data.payTypeData,
                                finishTime = finishTime,
                                redirectUrl = null
                            )
                        }
                        else -> { /* Pending or unknown status: no change */ }
                    }
                }
            }
        )
    }

    /**
     * Returns true when the card list exists, even if it is empty; a null state gives false.
     */
    private fun hasCardsFor(payType: PayType): Boolean {
        val current = _state.value
        return when (payType) {
            PayType.StoredValue -> current?.storedValue?.cards != null
            PayType.CreditCard -> current?.creditCard?.cards != null
        }
    }

    /**
     * With an order, an already loaded card list is confirmed directly, and a missing list is
     * loaded through requestPayment. Without an order, the pay type waits as a pending choice.
     */
    fun selectPayType(payType: PayType) {
        selectedPayType = payType
        val currentOrderId = orderId
        if (currentOrderId != null) {
            if (hasCardsFor(payType)) {
                confirmSelection()
            } else {
                requestPayment(payType)
            }
        } else {
            needsUrl.value = true
        }
    }

    /**
     * Resets one-shot outputs so old results and errors are not shown again.
     */
    fun clearSelections() {
        selectedInstalment.value = null
        _transactionResult.value = null
        errorEvent.value = null
        _addCardRequested.value = false
        selectedStoredCardCode.value = null
    }

    /**
     * Pending choices take priority over the indexes in state. They are used once and cleared
     * before any work, so a repeat call falls back to state.
     */
    fun confirmSelection() {
        val current = _state.value ?: defaultState
        val payType = selectedPayType ?: current.type
        val storedIndex = selectedStoredCardIndex ?: current.storedValue?.currentCardIndex
        val creditIndex = selectedCreditCardIndex ?: current.creditCard?.currentCardIndex
        selectedPayType = null
        selectedStoredCardIndex = null
        selectedCreditCardIndex = null
        cancelPendingJob()
        clearTimerAndState()
        // payImage is dropped so the previous code is not shown for the new selection.
        val updated = current.copy(
            type = payType,
            payImage = null,
            countdown = null,
            canRegeneratePayCode = false,
            storedValue = current.storedValue?.copy(currentCardIndex = storedIndex),
            creditCard = current.creditCard?.copy(currentCardIndex = creditIndex)
        )
        _state.value = updated

        // Expired credit cards give no card uuid
        val cardUuid = when (payType) {
            // Stored value cards give their uuid whether or not they are expired.
            PayType.StoredValue -> storedIndex?.let { current.storedValue?.cards?.get(it)?.uuid }
            PayType.CreditCard -> creditIndex?.let {
                val card = current.creditCard?.cards?.get(it)
                if (card?.isExpired == false) card.uuid else null
            }
        }

        val currentOrderId = orderId
        // With a null orderId this method only updates state. Otherwise there are three paths: a
        // usable card fetches a pay code, a loaded list without one clears payCode, and a missing
        // list requests payment methods.
        if (currentOrderId != null) {
            if (cardUuid != null) {
                isLoading.value = true
                viewModelScope.launch {
                    fetchPayCode(cardUuid, currentOrderId)
                }
            } else if (hasCardsFor(payType)) {
                val latest = _state.value
                // For example, type CreditCard with an empty list gives a null index and no uuid,
                // but hasCardsFor is true, so EmptyCreditCard is raised.
                val isCreditCardEmpty = latest?.creditCard?.cards?.isEmpty() == true && latest?.type == PayType.CreditCard
                if (isCreditCardEmpty) {
                    errorEvent.value = WalletErrorInfo(info = ErrorType.EmptyCreditCard, walletErrorCode = null)
                }
                _state.value = _state.value?.copy(payCode = "")
            } else {
                requestPayment(payType)
            }
        }
    }

    internal fun requestPayment(payType: PayType) {
        // Loads payment methods for the type with no preferred item; isLoading is set before the
        // coroutine starts.
        isLoading.value = true
        viewModelScope.launch {
            GetPaymentMethodsCoroutine(
                viewModel = this@PayOfflineViewModel,
                paymentType = payType,
                preferredItemId = null
            ).invoke()
        }
    }

}
