/*
 * Holds the member card state that the card manager screens share, and wraps the web API calls
 * that load it. Each suspend call reads the shop id from ConfigManager. Most calls run the request
 * on Dispatchers.IO and hand back the unwrapped body, its return code or its data.
 * getCompanyPhoneNumber instead stores its result in companyPhoneNumber. The fields are plain
 * mutable vars, so callers fill and read them in whatever order they need.
 */
package brivanor.cardmanager.handlers

import api.ShopInformationFetch
import api.WebApiClient
import api.getMemberCardPrivacyPolicy
import api.isMemberCardForgottenEnable
import apiinit.ResponseUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.memberprofile.BrivaNorPreferences

class MemberCardManagerRepo(val memberHelper: BrivaNorPreferences) {
    var hasPrivacyPolicy = false
    /** The member card privacy policy (HTML) once loaded; the card screens' help item opens it. */
    var cardPrivacyPolicyDescription: String? = null
    var memberCardNo: String? = null
    /** Whether the member has an e-invoice carrier code, as the card manager was opened with. */
    var hasCarrierCode = false
    var memberCardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var cardName: String? = null
    /**
     * Stays empty until getCompanyPhoneNumber completes.
     */
    var companyPhoneNumber = ""

    /**
     * The value named memberId is the shop id from ConfigManager, passed straight to the service.
     */
    suspend fun fetchMemberInfo() = ConfigManager.getShopId().let { memberId ->
        ResponseUtils.unwrapBody(withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().getMemberInfo(memberId)
        })
    }

    suspend fun fetchMemberDisplaySettings() = ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getVIPMemberDisplaySettings(ConfigManager.getShopId()))

    suspend fun sendForgottenMembershipCardSms() = ConfigManager.getShopId().let { memberId ->
        ResponseUtils.unwrapBody(withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().sendForgottenMembershipCardSMS(memberId)
        }).returnCode
    }

    suspend fun sendVerifyCodeByVoice() = ConfigManager.getShopId().let { memberId ->
        ResponseUtils.unwrapBody(withContext(Dispatchers.IO) {
            WebApiClient.getWebApiService().sendForgottenMembershipCardSMSByVoice(memberId)
        }).returnCode
    }
    suspend fun fetchMemberCardPrivacyPolicy() = ConfigManager.getShopId().let { memberId ->
        withContext(Dispatchers.IO) {
            getMemberCardPrivacyPolicy(memberId)
        }.data
    }

    suspend fun checkMemberCardForgottenEnable() = ConfigManager.getShopId().let { memberId ->
        withContext(Dispatchers.IO) {
            isMemberCardForgottenEnable(memberId)
        }.returnCode
    }

    suspend fun getCompanyPhoneNumber() {
        val memberId = ConfigManager.getShopId()
        // The app's version name is what gets passed to ShopInformationFetch as the shop code.
        val shopCode = AppUtils.getVersionName()
        val shopInformation = withContext(Dispatchers.IO) {
            ShopInformationFetch(memberId, shopCode).fetch()
        }
        // Takes the name of the first customer service entry whose type is Phone. It falls back to
        // an empty string when the data, the list or a match is missing.
        companyPhoneNumber = shopInformation.data?.customerServiceList?.find { customerService ->
            customerService.type == CustomServiceType.Phone
        }?.name.orEmpty()
    }
}
