/*
 * Turns a typed coupon code into a UI event held in Compose state. A logged-out user gets a login
 * event carrying the code. Otherwise the code is sent to the coupon API on viewModelScope, and the
 * reply becomes either a message event or a dialog event with the coupon's ids, start time and
 * type. savePendingCouponCode stores a code on the repository so it can be taken again after
 * login.
 */
package app.coupon.keyin

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.ApiReturnCode
import api.CouponApi
import app.location.AccountGate
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.service.CouponService
import kotlinx.coroutines.launch

class CouponKeyInViewModel(internal val repo: CouponKeyInDeps) : ViewModel() {
    internal val mutableUiState = mutableStateOf<CouponEvent>(CouponEvent.Nothing)
    val uiState = mutableUiState

    internal val mutableLoading = mutableStateOf(false)
    val loading = mutableLoading

    /**
     * Keeps a code typed while logged out, so it can be taken again after logging in.
     */
    fun savePendingCouponCode(code: String) {
        repo.repository.pendingCollectCouponCode = code
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    fun takeCouponWithCode(code: String) {
        if (!AccountGate.hasLoginSession()) {
            mutableUiState.value = CouponEvent.ShowLoginEvent(code)
            return
        }
        // ShowTakingCoupon is set before the request starts. It stays until the response replaces
        // it.
        mutableUiState.value = CouponEvent.ShowTakingCoupon
        viewModelScope.launch {
            try {
                val response = CouponApi.setMemberCyteRoByCodeWithType(
                    ConfigManager.getShopId(),
                    code,
                    repo.tracker.getStringPreference("com.torlanix.app.guid"),
                    CouponType.All.value,
                    CouponService.SUPPORT_VERSION,
                )

                // Any return code other than API0001 counts as a failure. Its message is shown, or
                // an empty string when the server sent none.
                if (ApiReturnCode.API0001.toString() != response.returnCode) {
                    mutableUiState.value = CouponEvent.ShowMessageEvent(response.message ?: "")
                } else {
                    val coupon = response.memberCouponSetupItem
                    val couponType = LegacyCouponType.findByValue(coupon?.cyteRoType)
                    // Success is still sent as ShowErrorDialogEvent. A missing setup item falls
                    // back to ids 0, a null start time and LegacyCouponType.All.
                    mutableUiState.value = CouponEvent.ShowErrorDialogEvent(
                        response.message ?: "",
                        coupon?.cyteRoId ?: 0L,
                        coupon?.cyteRoSlaveId ?: 0L,
                        coupon?.usingStartDateTime?.timeLong,
                        couponType ?: LegacyCouponType.All,
                    )
                }
            } catch (e: Throwable) {
                // A thrown error goes to ErrorHandler and uiState is left unchanged, so it remains
                // ShowTakingCoupon.
                ErrorHandler.handleError(e)
            }
        }
    }
}
