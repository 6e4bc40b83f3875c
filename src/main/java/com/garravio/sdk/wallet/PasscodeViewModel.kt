package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Color
import android.os.Bundle
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PayTypeItem
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Holds passcode entry state and whether the pending payment can proceed.
 */
class PasscodeViewModel(
    val repo: WalletRepo,
    var accessToken: String,
    val user: User
) : WalletViewModel() {
    val stateLiveData = MutableLiveData<WalletErrorInfo<ConfirmToPayErrorType>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val paymentTypeLiveData = MutableLiveData<WalletThemeColor>()
    val recommendationsLiveData = MutableLiveData<TransactionPaymentMethod>()
    val timerLiveData = MutableLiveData<PendingPaymentData>()

    val canProceedLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {

        // Proceeding needs a default method that is not expired or has enough stored value
        fun evaluateCanProceed() {
            // Nothing is emitted until both timer and recommendations have values.
            val paymentData = timerLiveData.value ?: return
            val recommendationsData = recommendationsLiveData.value ?: return
            val defaultItem =
                recommendationsData.methods.firstOrNull(PayTypeItem::isDefault)
            // With no default method, proceeding is never allowed.
            value = if (defaultItem != null) {
                // Example: stored value 500 against payment 300 allows proceeding; 200 does not.
                defaultItem is CreditCardTransaction && !defaultItem.isExpired ||
                    defaultItem is StoredValueTransaction && defaultItem.amount >= paymentData.amount
            } else {
                false
            }
        }

        // Re-evaluating on either source keeps the result current whichever arrives last.
        addSource(timerLiveData) {
            evaluateCanProceed()
        }
        addSource(recommendationsLiveData) {
            evaluateCanProceed()
        }
    }

    fun checkExpiry() {
        // Without timer data, neither timeout nor success is reported.
        timerLiveData.value?.let {
            val currentTimestamp = System.currentTimeMillis()
            val expirationTimestamp = it.expiryMillis
            // Expiry equal to the current time still counts as success.
            if (expirationTimestamp < currentTimestamp) {
                stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.Timeout, null)
            } else {
                successLiveData.value = true
            }
        }
    }


    val passcodeLiveData = MutableLiveData<String>()
    val successLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<PaymentResult>()
    var pendingPasscode: String? = null
    var pendingCode: String? = null
    /**
     * Starts as a random value so each instance gets a distinct title until one is set.
     */
    var title: String = UUID.randomUUID().toString()

    /** The methods list that selectInstalment updates: the one shown and paid with. */
    val initialMethodsSnapshot: MutableLiveData<TransactionPaymentMethod>
        get() = recommendationsLiveData

    /** Loads the pending payment of the payment code, then its payment methods. */
    fun initWithCode(code: String) {
        viewModelScope.launch { loadPendingPayment(code) }
    }

    /**
     * Reloads the payment methods with the given (possibly refreshed) token, after a card was
     * added or stored value topped up.
     */
    fun init(token: String) {
        accessToken = token
        viewModelScope.launch { getTransactionMethods(timerLiveData.value?.amount) }
    }

    /** Makes the chosen method the only selected one of the shown list, loading a chosen card's instalments. */
    fun selectMethod(method: PayTypeItem) {
        SelectMethodFunctionReference(this).invoke(method)
    }

    /** Applies the chosen instalment to the default credit card. */
    fun selectInstalment(info: AllowInstalmentInfo) {
        SelectInstalmentReference(this).invoke(info)
    }

    /** Pays: an expired payment reports a timeout, else the passcode screen is opened. */
    fun pay() {
        checkExpiry()
    }

    /** Colours of the confirm screen from the wallet theme. */
    fun setPaymentTypeColor(color: WalletColor) {
        paymentTypeLiveData.value = WalletThemeColor(
            Color.parseColor(color.primaryColor),
            Color.parseColor(color.minorColor),
            Color.parseColor(color.highlightColor),
        )
    }

    /** The passcode screen returns the grant under "get.grant.result"; paying needs it. */
    fun onGrantResult(result: Bundle) {
        val grant = result.getString("get.grant.result") ?: return
        viewModelScope.launch { confirmToPayCoroutine(this@PasscodeViewModel, grant) }
    }

    /**
     * The error dialog was closed: the published error is cleared, so it is not shown again when
     * the screen observes this view model anew.
     */
    fun dismiss() {
        stateLiveData.value = null
    }

    /**
     * The web payment ended (finished or interrupted by back press): the transaction of the pay
     * response is looked up by its wallet transaction id, and its status decides the result.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPayResult(result: Bundle) {
        val transactionId = pendingPasscode ?: return
        viewModelScope.launch { GetTransactionCoroutine(this@PasscodeViewModel, transactionId).run() }
    }
}
