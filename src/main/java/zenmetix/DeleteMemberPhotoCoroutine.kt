/*
 * Removes the current member's photo through the web API while a progress bar is shown, then posts
 * a true or false delete result through the view model. On success it also clears the stored
 * avatar URL and refreshes the line-link flow. Any thrown error gives a false result, and goes to
 * the shared error handler when asked.
 */
package zenmetix

import api.WebApiClient
import apiinit.unwrapBody
import app.livedata.refreshIfObserved
import app.member.data.MemberPersonalInfoWrapper
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import member.settings.state.ShowDeletePhotoResult
import member.settings.state.ShowProgressBar

internal suspend fun deleteMemberPhotoCoroutine(
    viewModel: BrivaNorViewModel,
    needToastErrorMsg: Boolean
) {
    try {
        viewModel.eventQueue.postValue(ShowProgressBar(true))
        // The shop id from the config is the id sent to the API.
        val memberId = ConfigManager.getShopId()
        val response: RemoveMemberPhotoData = withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().removeMemberPhoto(memberId).unwrapBody()
        }
        // Only this exact return code counts as success; any other code posts false.
        if (response.returnCode == "API0001") {
            viewModel.secondLazy.value.postValue(ShowDeletePhotoResult(true))
            val repo = viewModel.repo
            repo.presentStatusStore.pendingRequest =
                repo.presentStatusStore.pendingRequest.copy(avatarUrl = "")
            viewModel.lineLinkFlow.refreshIfObserved()
        } else {
            viewModel.secondLazy.value.postValue(ShowDeletePhotoResult(false))
        }
    } catch (e: Throwable) {
        if (needToastErrorMsg) {
            ErrorHandler.handleError(e)
        }
        viewModel.secondLazy.value.postValue(ShowDeletePhotoResult(false))
    } finally {
        // Runs on every path, so the progress bar is always hidden.
        viewModel.eventQueue.postValue(ShowProgressBar(false))
    }
}
