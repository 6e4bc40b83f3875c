/*
 * Requests the privacy policy for repoKind and the "Android" platform and returns its HTML. Any
 * exception from the request propagates to the caller.
 */
package app.evlalin

import api.WebApiClient
import apiinit.ResponseUtils
import api2.ApiReturnCode
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy

/**
 * LINE 歸戶隱私權 repo
 *
 * 透過 [WebApiClient.getWebApiService] 取得隱私權政策，回傳 raw HTML string。
 */
class PrivacyRepo(val repoKind: Int) {

    suspend fun loadPrivacyPolicyHtml(): String {
        val service = WebApiClient.getWebApiService()
        val response = service.getLineBindingPrivacyPolicy(repoKind, "Android")
        val body: LineBindingPrivacyPolicy = ResponseUtils.unwrapBody(response)
        // Only API0001 yields data. Null data and every other code both give an empty string, so
        // callers cannot tell them apart.
        return if (body.returnCode == ApiReturnCode.API0001.toString()) {
            body.data.orEmpty()
        } else {
            // 其他回傳碼 → 空字串
            ""
        }
    }
}
