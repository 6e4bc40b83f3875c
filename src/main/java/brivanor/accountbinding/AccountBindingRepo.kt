/*
 * Reads and writes account-binding data for the shop ID from ConfigManager.
 * fetchAccountBindingStates loads the third-party login switches if none are cached. It then
 * merges the binding-status response with the country profile list into status wrappers, caching
 * the cellphone state in bindingState and saving it to member preferences. bindLineMember2 reads
 * phone, country code and profile ID from that cached state, so it sends the fetched values only
 * after fetchAccountBindingStates has stored a cellphone entry. fetchLineChannelId uses neither
 * piece of state.
 */
package brivanor.accountbinding

import api.GraphQLApiClient
import api.LoginApiProvider
import api.WebApiClient

import app.memberprofile.BrivaNorPreferences

import apiinit.ResponseUtils

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.utils.AppUtils

/**
 * Repository for account binding (帳號綁定)
 */
class AccountBindingRepo(
    private val memberHelper: BrivaNorPreferences,
) {
    // -------------- Local property -------------- //
    private var loginButtonVisibility: LoginButtonVisibilityData? = null
    /**
     * Starts unbound with an empty phone, an empty country code and profile ID 0 from the wrapper
     * defaults; it is replaced only when the binding-status response carries cellphone info.
     */
    private var bindingState = AccountBindingStatusWrapper(
        type = AccountBindingType.Cellphone,
        isBound = false,
    )

    // -------------- Data source -------------- //

    suspend fun bindLineMember2(lineToken: String): BindingLineMemberResult {
        // These three values come from the cached state; if fetchAccountBindingStates has not
        // stored a cellphone entry, they are empty strings and 0.
        val phoneNumber = bindingState.cellphone
        val memberId = ConfigManager.getShopId()
        // Fixed client identifiers sent with every bind request.
        val deviceType = "AndroidApp"
        val clientType = "Mobile"
        val version = AppUtils.getVersionName()
        val countryCode = bindingState.countryCode
        val countryProfileId = bindingState.countryProfileId

        val apiService = WebApiClient.getWebApiService()
        val response = apiService.bindLineMember(
            phoneNumber,
            memberId,
            lineToken,
            deviceType,
            clientType,
            version,
            countryCode,
            countryProfileId,
        )
        val bindingLineMember = ResponseUtils.unwrapBody(response)
        // A return code that BindingLineMemberResult.from maps to null becomes Unknown, so callers
        // always get a non-null result.
        return BindingLineMemberResult.from(bindingLineMember.returnCode) ?: BindingLineMemberResult.Unknown
    }

    /**
     * Fetch account binding states (cellphone, and LINE when LINE login is enabled)
     * The cellphone state is also kept locally and saved to the member preferences
     * @return List of account binding states
     */
    suspend fun fetchAccountBindingStates(): List<AccountBindingStatusWrapper> {
        // Check login button enable settings
        if (loginButtonVisibility == null) {
            // Runs at most once while the cache stays filled, because fetchThirdPartyLoginSettings
            // stores its result in loginButtonVisibility; the returned value itself is not used
            // here.
            fetchThirdPartyLoginSettings()
        }

        // Get account binding status
        val bindingStatusResponse = WebApiClient.getAccountBindingStatus()

        // A null response or null data leaves bindingData null, so no state is added and the
        // method returns an empty list.
        val bindingData = bindingStatusResponse?.data
        val memberId = ConfigManager.getShopId()

        // The profile list is fetched on every call, even when the response has no cellphone info.
        val countryProfiles = getCountryList(memberId)

        // Holds every state returned, with the cellphone entry first and LINE second.
        val nonPhoneBindingStates = mutableListOf<AccountBindingStatusWrapper>()

        // Cellphone binding state
        val cellphoneInfo = bindingData?.cellphone
        if (cellphoneInfo != null) {
            val accountCountryCode = cellphoneInfo.countryCode
            // Picks the first profile with the same country code; for example, a code matching a
            // profile with id 5 gives countryProfileId 5, and no match gives 0.
            val profile = countryProfiles.firstOrNull { it.countryCode == accountCountryCode }
            val newState = AccountBindingStatusWrapper(
                type = AccountBindingType.Cellphone,
                isBound = cellphoneInfo.isBound ?: false,
                userName = "",
                countryCode = cellphoneInfo.countryCode ?: "",
                cellphone = cellphoneInfo.cellphone ?: "",
                countryProfileId = profile?.id ?: 0,
                isSetPassword = cellphoneInfo.isSetPassword ?: false,
            )
            // The cache is updated before saving, and the saved values are read back from it, so
            // preferences and bindLineMember2 see the same phone, code and profile ID; the ID is
            // saved as its decimal string, such as "0".
            bindingState = newState
            memberHelper.saveCellphone(bindingState.cellphone)
            memberHelper.saveCountryCode(bindingState.countryCode)
            memberHelper.saveCountryProfileId(bindingState.countryProfileId.toString())

            nonPhoneBindingStates += newState
        }

        // Only add LINE if enabled
        if (loginButtonVisibility?.isEnableLineLogin == true) {
            val lineInfo = bindingData?.line
            if (lineInfo != null) {
                nonPhoneBindingStates.add(
                    AccountBindingStatusWrapper(
                        type = AccountBindingType.Line,
                        isBound = lineInfo.isBound ?: false,
                    ),
                )
            }
        }
        // Result is empty, cellphone only, LINE only, or cellphone then LINE.
        return nonPhoneBindingStates
    }

    suspend fun fetchLineChannelId(): String {
        val apiService = LoginApiProvider.getLoginApiService()
        // A missing body or data gives an empty string instead of an error.
        val lineInfoData = apiService.getLineOAChannelInfo(ConfigManager.getShopId()).body()?.data
        return lineInfoData?.loginChannelId ?: ""
    }

    suspend fun fetchThirdPartyLoginSettings(): LoginButtonVisibilityData {
        val visibilityData = GraphQLApiClient.queryCdn(
            Android_remoteConfig_loginButtonVisibilityQuery(ConfigManager.getShopId()),
        )

        // When the config is absent at any level, both logins are disabled, while both
        // cellphone-verification flags fall back to true.
        val faceBookLoginEnable: Boolean = visibilityData?.data?.remoteConfig?.asAndroidRemoteConfig
            ?.loginDisplayConfig?.isEnableFaceBookLogin ?: false
        val lineLoginEnable: Boolean = visibilityData?.data?.remoteConfig?.asAndroidRemoteConfig
            ?.loginDisplayConfig?.isEnableLineLogin ?: false
        val faceBookVerifyCellphone = visibilityData?.data?.remoteConfig?.asAndroidRemoteConfig
            ?.loginDisplayConfig?.isFacebookVerifyCellphone ?: true
        val lineVerifyCellphone = visibilityData?.data?.remoteConfig?.asAndroidRemoteConfig
            ?.loginDisplayConfig?.isLineVerifyCellphone ?: true

        return LoginButtonVisibilityData(
            isEnableFaceBookLogin = faceBookLoginEnable,
            isEnableLineLogin = lineLoginEnable,
            isFacebookVerifyCellphone = faceBookVerifyCellphone,
            isLineVerifyCellphone = lineVerifyCellphone,
        ).apply {
            // Every call refreshes the cache here, so a direct call also changes which states
            // fetchAccountBindingStates returns.
            loginButtonVisibility = this
        }
    }

    /**
     * fetchAccountBindingStates passes the shop ID as cartId; null data gives an empty list, which
     * leaves every profile ID at 0.
     */
    suspend fun getCountryList(cartId: Int): List<CountryProfile> {
        val countryCodeListResponse = WebApiClient.getCountryProfileList(cartId)
        return countryCodeListResponse.data ?: emptyList()
    }
}
