/*
 * Groups the member-zone data calls: saving the open-card present status, single-emission flows
 * for the LINE binding state and the LINE joining reward info, and a multipart photo upload.
 * Saving the status writes it both to the in-memory BrivaNorState and to BrivaNorDataSaver as
 * JSON. The flows do nothing until collected, and each collection repeats its request.
 */
package zenmetix

import okhttp3.ResponseBody
import api.WebApiClient
import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.brivanor.v2.BrivaNorState
import membercollection.MemberCollectionRepo
import api2.GsonHolder
import member.settings.state.OpenCardV2StatusWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BrivaNorPhotoRepo {
    val dataSaver = BrivaNorDataSaver()
    val presentStatusStore = BrivaNorState()
    val eventLogger = MemberCollectionRepo()

    /**
     * Gson turns a null status into the text "null", so saving null still overwrites the stored
     * entry rather than removing it.
     */
    fun savePresentStatus(t: OpenCardV2StatusWrapper?) {
        presentStatusStore.rewardInfo = t
        val json = GsonHolder.gson.toJson(t)
        BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus", json)
    }

    /**
     * One emission: whether the member is bound to LINE (IsLineBinding); service errors surface to
     * the collector as exceptions.
     */
    fun memberBoundLineStateInfo(shopId: Int, memberId: Long): Flow<MemberLineBinding> = flow {
        emit(ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getIsLineBinding(shopId, memberId)))
    }

    /**
     * One emission: the shop's LINE joining reward info for this app version and language, read
     * through LineJoiningRewardInfoFlow; service errors surface to the collector as exceptions.
     */
    fun lineJoiningRewardInfo(shopId: Int, appVer: String, lang: String): Flow<LineJoiningRewardInfo> = flow {
        LineJoiningRewardInfoFlow(shopId, appVer, lang)(this)
    }

    companion object {
        /**
         * Builds a multipart body from the caller's plain form fields plus a JPEG part named
         * "file", then hands it to AwsS3ApiClient with the target url.
         */
        suspend fun uploadPhoto(
            url: String,
            formParts: Map<String, String>,
            imageBytes: ByteArray
        ): Response<ResponseBody> {
            val contentType = "image/jpeg".toMediaTypeOrNull()
            val imageRequestBody = imageBytes.toRequestBody(contentType)
            val parts = mutableMapOf<String, RequestBody>().apply {
                formParts.forEach { (key, value) ->
                    put(key, value.toRequestBody(MultipartBody.FORM))
                }
            }
            // The image is set after the form fields, so a form field also named "file" is
            // replaced by the image.
            parts["file"] = imageRequestBody

            return AwsS3ApiClient.uploadPhoto(url, parts)
        }
    }
}
