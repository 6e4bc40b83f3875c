/*
 * Uploads a member photo in two stages. It shows a progress bar and asks the API for a jpg upload
 * target under the shop id. Then it hands the URL, form fields and image bytes to
 * UploadPhotoCoroutine. A rejected response, or any throwable, hides the progress bar and posts
 * ShowApiError(false); thrown errors are logged only when logErrors is set.
 */
package zenmetix

import api.StartUploadMemberPhotoCoroutine

import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.ConfigManager
import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import member.settings.state.ShowApiError
import member.settings.state.ShowProgressBar

class UploadMemberPhotoCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel,
    private val imageByteArray: ByteArray
) {
    suspend fun CoroutineScope.run() {
        try {
            viewModel.eventQueue.postValue(ShowProgressBar(shouldShow = true))
            val shopId = ConfigManager.getShopId()
            val fileExtension = "jpg"
            val response = StartUploadMemberPhotoCoroutine(shopId, fileExtension)()
            val uploadUrl = response.data?.uploadUrl
            // Field values are converted to strings for use as upload headers; missing data or
            // missing fields give an empty map.
            val uploadPhotoData = response.data?.fields?.mapValues { it.value.toString() } ?: mapOf()
            val isSuccess = response.returnCode == "API0001"
            if (isSuccess && uploadUrl?.isNotEmpty() == true) {
                // Launched in viewModelScope, not the receiver scope, with its own logging off;
                // this success path leaves the progress bar showing.
                viewModel.viewModelScope.launch {
                    UploadPhotoCoroutine(
                        logErrors = false,
                        viewModel = viewModel,
                        objectKey = uploadUrl,
                        headers = uploadPhotoData,
                        photoBytes = imageByteArray
                    )()
                }
            } else {
                viewModel.eventQueue.postValue(ShowProgressBar(false))
                viewModel.accountSettingsFlow.postValue(ShowApiError(false))
            }
        } catch (error: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(error)
            }
            viewModel.eventQueue.postValue(ShowProgressBar(false))
            viewModel.accountSettingsFlow.postValue(ShowApiError(false))
        }
    }
}
