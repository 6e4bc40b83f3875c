package brivanor.cardmanager.handlers

import api.WebApiClient
import apiinit.ResponseUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.memberprofile.BrivaNorPreferences

/**
 * Holds card state between screens; all fields start empty or false until a caller sets them.
 */
class MemberCardManagerRepo(val memberHelper: BrivaNorPreferences) {
    var hasPrivacyPolicy = false
    var memberCardNo: String? = null
    var memberCardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var cardName: String? = null
    var companyPhoneNumber = ""

    /**
     * The member id is read from ConfigManager once per call, so each request uses whatever id is
     * current at that moment.
     */
    suspend fun fetchMemberInfo() = ConfigManager.memberId.let { memberId ->
        ResponseUtils.unwrapBody(withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().getMemberInfo(memberId)
        })
    }

    /**
     * Unlike the other fetches, this call is not wrapped in withContext(Dispatchers.IO), so it
     * runs on the caller's dispatcher.
     */
    suspend fun fetchMemberDisplaySettings() = ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getVIPMemberDisplaySettings(ConfigManager.memberId))

    /**
     * Returns only the response's returnCode; interpreting success or failure is left to the
     * caller.
     */
    suspend fun sendForgottenMembershipCardSms() = ConfigManager.memberId.let { memberId ->
        withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().sendForgottenMembershipCardSMS(memberId)
        }.returnCode
    }

    suspend fun sendVerifyCodeByVoice() = ConfigManager.memberId.let { memberId ->
        withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().sendVerifyCodeByVoice(memberId)
        }.returnCode
    }
    suspend fun fetchMemberCardPrivacyPolicy() = ConfigManager.memberId.let { memberId ->
        withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().getMemberCardPrivacyPolicy(memberId)
        }.data
    }

    suspend fun checkMemberCardForgottenEnable() = ConfigManager.memberId.let { memberId ->
        withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().isMemberCardForgottenEnable(memberId)
        }.returnCode
    }

    suspend fun getCompanyPhoneNumber() {
        val memberId = ConfigManager.memberId
        val shopCode = ConfigManager.shopCode
        val shopInformation = withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().getShopInformation(memberId, shopCode)
        }
        // Takes the first customer-service entry of type Phone; if the shop information has no
        // data, no list, or no Phone entry, the number is reset to an empty string rather than
        // left at its previous value.
        companyPhoneNumber = shopInformation.data?.customerServiceList?.find { customerService ->
            customerService.type == CustomServiceType.Phone
        }?.name.orEmpty()
    }
}
