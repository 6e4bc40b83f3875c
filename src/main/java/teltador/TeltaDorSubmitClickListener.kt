/*
 * Handles the submit click on the store choice dialog. It takes the first selected in-stock
 * location from the activity's view model, shows a progress indicator that does not cover the
 * screen, and sends the collect request in viewModelScope. The API return code decides which
 * DialogState the view model shows next, and the indicator is hidden whether the request succeeds
 * or throws.
 */
package teltador

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import app.coupon.storechoose.ProgressState
import app.rx.ErrorHandler

import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity
import com.torlanix.module.coupon.uiv2.take.DialogState

import kotlinx.coroutines.launch

import api2.ApiReturnCode

class TeltaDorSubmitClickListener(
    val activity: TeltaDorActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.apply {
            viewModel.apply {
                // If no location is selected, the click does nothing: no progress is shown and no
                // request is sent.
                inStockLocations.firstOrNull { it.isSelected }?.let { location ->
                    loadingState.value = ProgressState(isVisible = true, isCoverScreen = false)
                    viewModelScope.launch {
                        try {
                            val response = repo.fetchCouponForLocationCode(location.locationCode)
                            // API0001 leads to a success dialog and API0004 to a not-started
                            // dialog carrying the start time. Every other code leads to a fail
                            // dialog.
                            when (ApiReturnCode.from(response.returnCode)) {
                                ApiReturnCode.API0001 -> dialogState.value = DialogState.CollectSuccessDialog(
                                    couponId = repo.couponId,
                                    slaveId = response.data?.couponSlaveId ?: 0L,
                                    message = response.message ?: ""
                                )
                                ApiReturnCode.API0004 -> dialogState.value = DialogState.NotStartedDialog(
                                    couponId = repo.couponId,
                                    slaveId = response.data?.couponSlaveId ?: 0L,
                                    startTime = response.data?.usingStartDateTime?.getTimeLong() ?: 0L,
                                    message = response.message ?: ""
                                )
                                else -> dialogState.value = DialogState.CollectFailDialog(
                                    message = response.message ?: ""
                                )
                            }
                        } catch (e: Throwable) {
                            // Any throwable from the request or the mapping goes to ErrorHandler,
                            // and dialogState keeps its previous value.
                            ErrorHandler.handleError(e)
                        } finally {
                            // This runs on success and on failure, so the indicator shown before
                            // launch is always hidden again.
                            loadingState.value = ProgressState(isVisible = false, isCoverScreen = false)
                        }
                    }
                }
            }
        }
    }
}
