/*
 * Checks the member photo upload through the API and applies the outcome to the view model. A
 * return code of API0001 stores the returned avatar URL in the pending request and refreshes the
 * observed link flow. API0002 or any thrown error posts ShowApiError(false). Any other code
 * changes nothing, and the progress bar is hidden in every case.
 */
package zenmetix

import api.checkMemberPhotoUploadCall

import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import app.member.data.MemberPersonalInfoWrapper
import app.rx.ErrorHandler
import app.livedata.refreshIfObserved
import member.settings.state.ShowApiError
import member.settings.state.ShowProgressBar
import com.torlanix.base.config.ConfigManager

class PhotoUploadResultCoroutine(private val showError: Boolean, private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke() {
        try {
            val repo = viewModel.repo
            val memberId = ConfigManager.getShopId()
            val checkMemberPhotoUploadData: CheckMemberPhotoUploadData = checkMemberPhotoUploadCall(memberId)
            val returnCode = checkMemberPhotoUploadData.returnCode
            if (returnCode == "API0001") {
                val memberPersonalInfo = repo.presentStatusStore.pendingRequest
                val data = checkMemberPhotoUploadData.data
                repo.presentStatusStore.pendingRequest =
                    memberPersonalInfo.copy(avatarUrl = data?.avatarUrl ?: "")
                viewModel.lineLinkFlow.refreshIfObserved()
            } else if (returnCode == "API0002") {
                viewModel.accountSettingsFlow.postValue(ShowApiError(false))
            }
        } catch (th: Throwable) {
            if (showError) {
                // showError only decides whether ErrorHandler sees the failure;
                // ShowApiError(false) is posted either way.
                ErrorHandler.handleError(th)
            }
            viewModel.accountSettingsFlow.postValue(ShowApiError(false))
        } finally {
            // This sits in finally, so the progress bar is hidden after success, an error code, an
            // unhandled code or a thrown error.
            viewModel.eventQueue.postValue(ShowProgressBar(false))
        }
    }
}
