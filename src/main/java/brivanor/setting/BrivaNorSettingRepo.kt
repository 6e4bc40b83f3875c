/*
 * Fetches open-card gift status and VIP member data from the web API service, unwrapping each
 * response body, and stores returned VIP data in member preferences and a data saver. It also
 * picks the settings page mode from the given register page info, the stored member type and the
 * enabled content types, so the mode follows the last saveVipMemberData call.
 */
package brivanor.setting

import android.content.Context
import app.barcode.MemberStatus
import app.config2.ContentType
import app.memberprofile.BrivaNorPreferences
import app.router.routes.RegisterMustFillPageInfo
import app.startup3.AppPreferences
import api.WebApiClient
import apiinit.ResponseUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.utils.AppUtils
import brivanor.PageType
import api2.GsonHolder

class BrivaNorSettingRepo(
    val context: Context,
    val memberInfo: RegisterMustFillPageInfo?,
) {

    private val appConfig = ConfigManager
    private val memberSettingApi = AppPreferences()
    val memberTypeStore = BrivaNorPreferences(context)
    internal val vipDataSaver = BrivaNorDataSaver()

    /**
     * Both gift-status requests send the configured shop id and the app version name.
     */
    suspend fun getNonVIPOpenCardPresentStatus(): PresentStatus {
        return ResponseUtils.unwrapBody(
            WebApiClient.getWebApiService().getNonVIPOpenCardPresentStatus(
                appConfig.shopId,
                AppUtils.getVersionName()
            )
        )
    }

    suspend fun getOpenCardPresentStatus(): PresentStatus {
        return ResponseUtils.unwrapBody(
            WebApiClient.getWebApiService().getOpenCardPresentStatus(
                appConfig.shopId,
                AppUtils.getVersionName()
            )
        )
    }

    fun getMemberSettingMode(): PageType {
        if (memberInfo?.mustFillInfo != null) {
            return PageType.RegisterMustFill
        }
        val isEmpty = memberTypeStore.getMemberTypeDef().isEmpty()
        val isNormal = memberTypeStore.getMemberTypeDef().equals(MemberStatus.Normal.name, true)
        val isLocationVip = memberTypeStore.getMemberTypeDef() == MemberStatus.LocationVip.name

        // Checked in order. With MemberModule on, an empty or case-insensitive Normal type gives
        // Register. With LocationMember on, any type not exactly LocationVip gives Register. For
        // example, a stored "normal" with only LocationMember on gives Register, since the
        // LocationVip test is case-sensitive.
        return when {
            appConfig.isContentTypeEnabled(ContentType.MemberModule) && isEmpty -> PageType.Register
            appConfig.isContentTypeEnabled(ContentType.MemberModule) && isNormal -> PageType.Register
            appConfig.isContentTypeEnabled(ContentType.LocationMember) && !isLocationVip -> PageType.Register
            else -> PageType.Edit
        }
    }

    suspend fun getVipInfo(): VipMemberDataRoot {
        return ResponseUtils.unwrapBody(
            WebApiClient.getWebApiService().getVipInfo(
                appConfig.shopId,
                appConfig.isContentTypeEnabled(ContentType.LocationMember)
            )
        )
    }

    fun saveVipMemberData(vipMemberDataRoot: VipMemberDataRoot) {
        memberTypeStore.saveMemberType(vipMemberDataRoot)
        memberTypeStore.saveBarcode(vipMemberDataRoot.datum?.vipShopMemberCard)
        memberTypeStore.saveEinvoiceCarrier(vipMemberDataRoot.datum?.vipMemberInfo?.carrierCode)
        // Besides the split-out fields, the whole root is stored as JSON under a fixed key, and
        // nested nulls are passed on as null.
        BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", GsonHolder.gson.toJson(vipMemberDataRoot))
        memberTypeStore.saveFullName(vipMemberDataRoot.datum?.vipMemberInfo?.fullName)
    }

}
