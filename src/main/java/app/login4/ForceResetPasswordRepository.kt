/*
 * Holds the member's phone identity and sends the final reset-password request through the login
 * API service.
 */
package app.login4

import api.LoginApiProvider
import app.config2.RefereeStore
import com.torlanix.utils.AppUtils
import com.torlanix.data.model.login.LoginReturnCode

class ForceResetPasswordRepository(
    val countryCode: String,
    val regionId: Int,
    val cellPhone: String,
    val memberType: Int,
) {

    /**
     * Returns the response body, or null when the call yields null. Without referee info, the shop
     * and employee IDs are sent as null and the click time and referee text as empty strings.
     */
    suspend fun resetPassword(message: String, apiClient: RefereeStore?): LoginReturnCode? =
        LoginApiProvider.getLoginApiService().finishTorlaNixMemberResetPasswordKt(
            countryCode,
            regionId,
            cellPhone,
            message,
            memberType,
            "AndroidApp",
            "Mobile",
            AppUtils.getVersionName(),
            apiClient?.shopID,
            apiClient?.employeeID,
            apiClient?.formattedClickTime ?: "",
            apiClient?.bindRefereeText ?: ""
        )?.body()

}
