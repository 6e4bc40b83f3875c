/*
 * Suspending data access for the password screen. Each call runs its network request on
 * Dispatchers.IO, then unwraps the response body after withContext returns to the caller's
 * context. changeMemberPassword returns the parsed LoginReturnCode. getPasswordRegexSetting
 * returns its result only for one return code.
 */
package app.barcode

import androidx.compose.runtime.internal.StabilityInferred
import api.LoginApiProvider
import api.getPasswordRegexSetting as fetchPasswordRegexSetting
import com.torlanix.base.config.ConfigManager
import apiinit.unwrapBody
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.PasswordRegexSettingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 1)
class PasswordSettingRepository {

    suspend fun changeMemberPassword(oldPassword: String, newPassword: String, memberType: Int): LoginReturnCode {
        val response = withContext(Dispatchers.IO) {
            // The request sends ConfigManager.shopId. The memberType argument is not passed on.
            LoginApiProvider.loginApiService.changeTorlaNixMemberPassword(oldPassword, newPassword, ConfigManager.shopId)
        }
        return response.unwrapBody()
    }

    suspend fun getPasswordRegexSetting(shopId: Int): PasswordRegexSettingResult? {
        val response = withContext(Dispatchers.IO) {
            fetchPasswordRegexSetting(shopId)
        }
        val result = response.unwrapBody<PasswordRegexSettingResult>()
        // Only the code "API0001" passes the result through. Any other code yields null, the same
        // value a caller gets when no setting is available.
        return if (result.returnCode == "API0001") result else null
    }
}
