/*
 * Uploads the member photo bytes to objectKey and routes the result to the view model. A 200 or
 * 204 response launches PhotoUploadResultCoroutine and returns without waiting for it. Any other
 * status, a null response or a thrown error hides the progress bar and posts ShowApiError(false).
 * The failed-response path prepares a LoggerApiErrorEvent with code parts 001 and 01, and the
 * HttpException path posts a mapped error with code parts 001 and 99 to loyaltyPointsInfoFlow.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import app.errorcode.ErrorCodeFormatter
import app.event2.LoggerApiErrorEvent
import app.image.HttpErrorMapper
import app.rx.ErrorHandler
import apiinit.ResponseUtils
import kotlinx.coroutines.launch
import member.settings.state.ShowApiError
import member.settings.state.ShowProgressBar
import retrofit2.HttpException

class UploadPhotoCoroutine(
    val logErrors: Boolean,
    val viewModel: BrivaNorViewModel,
    val objectKey: String,
    val headers: Map<String, String>,
    val photoBytes: ByteArray?
) {

    suspend operator fun invoke() {
        try {
            // A null photo is sent as an empty body rather than skipping the upload.
            val response = BrivaNorPhotoRepo.uploadPhoto(objectKey, headers, photoBytes ?: ByteArray(0))
            // Only these two codes count as success, so, for example, a 201 takes the error
            // branch.
            if (response?.code() == 200 || response?.code() == 204) {
                viewModel.viewModelScope.launch() {
                    PhotoUploadResultCoroutine(false, viewModel).invoke()
                }
                return
            } else {
                // The failed-response path and the exception path post the same UI reset first.
                viewModel.eventQueue.postValue(ShowProgressBar(false))
                viewModel.accountSettingsFlow.postValue(ShowApiError(false))
                response?.let {
                    try {
                        val requestMethod = viewModel.loyaltyPointsInfoFlow
                        val statusCode = response.code()
                        ResponseUtils.checkSuccessful(response)
                        val method = response.raw().request.method
                        // A missing error body is logged as an empty string.
                        val rawResponse = response.errorBody()?.string() ?: ""
                        val traceId = ErrorCodeFormatter.buildErrorCode(
                            ErrorCodeFormatter.ApiHost.AWS,
                            "001",
                            "01",
                            ErrorCodeFormatter.PageType.BrivaNor
                        )

                        requestMethod.postValue(
                            LoggerApiErrorEvent(
                                url = objectKey,
                                method = method,
                                responseStatus = statusCode,
                                responseBody = rawResponse,
                                errorCode = traceId
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
                return
            }
        } catch (e: Throwable) {
            // logErrors only controls reporting to ErrorHandler, and the UI reset below runs
            // either way.
            if (logErrors) {
                ErrorHandler.handleError(e)
            }

            viewModel.eventQueue.postValue(ShowProgressBar(false))
            viewModel.accountSettingsFlow.postValue(ShowApiError(false))
            // Other exception types only reset the UI and post nothing to loyaltyPointsInfoFlow.
            if (e is HttpException) {
                val apiError = HttpErrorMapper.toApiError(
                    e,
                    ErrorCodeFormatter.buildErrorCode(
                        ErrorCodeFormatter.ApiHost.AWS,
                        "001",
                        "99",
                        ErrorCodeFormatter.PageType.BrivaNor
                    )
                )

                viewModel.loyaltyPointsInfoFlow.postValue(apiError)
            }

            return
        }
    }
}
