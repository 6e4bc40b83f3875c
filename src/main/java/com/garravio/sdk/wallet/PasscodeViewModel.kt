package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PayTypeItem
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import java.util.UUID

/**
 * Holds passcode entry state and whether the pending payment can proceed.
 */
class PasscodeViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User
) : WalletViewModel() {
    val stateLiveData = MutableLiveData<WalletErrorInfo<ErrorType2>>()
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
                stateLiveData.value = WalletErrorInfo(ErrorType2.Timeout, null)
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
}
