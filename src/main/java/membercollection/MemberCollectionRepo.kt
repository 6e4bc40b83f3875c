/*
 * Fetches the logged-in member's collection IDs for the configured shop and always puts "-1" first
 * in the result. Without a login session both methods return just ["-1"]. The first method drops
 * any failure. The second passes tryThrowError an error builder that logs the failure and returns
 * a DisplayCodeException.
 */
package membercollection

import android.util.Log
import app.errorcode.ErrorCodeFormatter
import app.errorcode.tryThrowError
import app.image.CrashLogger
import app.location.AccountGate
import app.startup3.AppPreferences
import api.WebApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.retrofit.DisplayCodeException

class MemberCollectionRepo {

    //依據會員身分取得會員收藏
    suspend fun fetchMemberCollectionIds():List<String>{
        // Stays empty when there is no session or the call fails, so the result is then ["-1"].
        var ids = listOf<String>()
        if(AccountGate.hasLoginSession()) {
            runCatching {
                ids = WebApiClient.getMemberCollectionIds(
                    ConfigManager.getShopId(),
                    AppPreferences().memberCode
                )?.data ?: listOf()
            }
        }
        val finalIds = arrayListOf<String>()
        // For example, server IDs [a, b] give [-1, a, b].
        finalIds.add("-1")
        finalIds.addAll(ids)
        return finalIds
    }

    //依據會員身分取得會員收藏 (有保留錯誤代碼)
    suspend fun fetchMemberCollectionIdsWithErrorCode(type: ErrorCodeFormatter.PageType): List<String> {
        return if (AccountGate.hasLoginSession()) {
            tryThrowError(
                {
                    // The code combines the CDN host, two fixed codes and the caller's page type,
                    // so callers differ only by type.
                    val errorCode = ErrorCodeFormatter.buildErrorCode(
                        ErrorCodeFormatter.ApiHost.CDN, "007", "99", type)

                    CrashLogger.getInstance().logError(errorCode, it)
                    Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

                    DisplayCodeException(errorCode)
                },
                {
                    val ids = WebApiClient.getMemberCollectionIds(
                        ConfigManager.getShopId(),
                        AppPreferences().memberCode
                    )?.data!!
                    val finalIds = arrayListOf<String>()
                    finalIds.add("-1")
                    finalIds.addAll(ids)
                    finalIds
                }
            )
        } else {
            listOf("-1")
        }
    }
}
