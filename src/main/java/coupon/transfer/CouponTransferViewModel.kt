/*
 * Holds the coupon transfer screen's state as LiveData (ticket, countries, loading) plus a one-off
 * result channel, and drives a two-step flow: submitPhoneNumber checks the number remotely and
 * emits a TransferResult, then transferCoupon runs after the user confirms. The underscored
 * holders are internal so binders such as CountryListBinder can write them.
 */
package coupon.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata2.ObservableValue
import app.rx.ErrorHandler
import coupon.display.CouponTicketViewInfo
import kotlinx.coroutines.launch
import transfer.CountryCode
import transfer.TransferResult
import java.util.Locale
import coupon.transfer.transferCoupon as sendTransfer

class CouponTransferViewModel(
    internal val repo: CouponTransferRepo
) : ViewModel() {

    private val _ticket = MutableLiveData<CouponTicketViewInfo>()
    val ticket: LiveData<CouponTicketViewInfo> = _ticket
    internal val mutableTicket: MutableLiveData<CouponTicketViewInfo> get() = _ticket

    internal val _countries = MutableLiveData<List<CountryCode>>(emptyList())
    val countries: LiveData<List<CountryCode>> = _countries

    internal val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    internal val _event = ObservableValue<TransferResult?>()
    val event: ObservableValue<TransferResult?> = _event

    var previousRequestTimestamp: Long? = null
    var requestTimestamp: Long? = null

    fun submitPhoneNumber(phoneNumber: String) {
        // Only the first entry flagged isSelected counts; with none selected, or an empty list,
        // the input is treated as empty.
        val countryCode = countries.value?.firstOrNull { it.isSelected }

        if (countryCode == null || phoneNumber.isEmpty()) {
            _event.value = TransferResult.EmptyInput
            return
        }

        _loading.value = true
        // viewModelScope runs on the main thread, so LiveData values are assigned directly inside
        // the coroutine.
        viewModelScope.launch {
            try {
                // Locale.ROOT keeps the uppercasing independent of device language, e.g. "gb"
                // becomes "GB".
                val rawResponse = repo.checkPhoneNumber(countryCode.aliasCode.uppercase(Locale.ROOT), phoneNumber)

                when(rawResponse.returnCode) {
                    "API3702" -> {
                        _event.value = TransferResult.InvalidFormat
                    }
                    "API3701" -> {
                        // The country code is passed on only when there is a choice of countries;
                        // with a single entry it is left blank, and the dialog then shows the bare
                        // number.
                        _event.value = if ((countries.value?.size ?: 0) > 1) {
                            TransferResult.TransferDoubleConfirm(
                                countryCode = countryCode.countryCode,
                                phoneNumber = phoneNumber
                            )
                        } else {
                            TransferResult.TransferDoubleConfirm(
                                countryCode = "",
                                phoneNumber = phoneNumber
                            )
                        }
                    }
                    else -> {
                        // 電話號碼驗證失敗，轉贈失敗
                        rawResponse.message?.let {
                            _event.value = TransferResult.OnPhoneCheckError(it)
                        }
                    }
                }
            }
            catch (t: Throwable) {
                // Failures go to the shared error handler and emit no TransferResult.
                ErrorHandler.handleError(t)
            }
            finally {
                // Runs on success, failure and cancellation alike, so a check never leaves loading
                // on.
                _loading.value = false
            }
        }
    }

    /**
     * Transfers the coupon to the confirmed number (with the selected country), showing loading
     * until the result event is sent.
     */
    fun transferCoupon(phoneNumber: String) {
        _loading.value = true
        // The sendTransfer alias names the imported top-level transferCoupon, which keeps the call
        // distinct from this member of the same name.
        viewModelScope.launch { sendTransfer(true, phoneNumber) }
    }
}
