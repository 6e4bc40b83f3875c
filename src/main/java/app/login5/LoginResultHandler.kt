/*
 * Turns eight post-login responses into side effects and a queue of presentations. It may toast
 * success, publishes member data and favorites, stores display settings both in config and as
 * JSON, and saves referee details for email settings. It then hands presentations to the queue or
 * to helper.showPresent: the referral result, the register present, the first-download coupon, the
 * open-card present, and finally either the settings page or a plain login success. Afterwards it
 * resets the scan-code store and calls dispatchNext once, returning a new Any that carries no
 * data.
 */
package app.login5

import android.widget.Toast
import api2.ApiReturnCode
import api2.GsonHolder
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import app.config2.ScanCodeFlowStore
import app.login.StringIds
import app.login5.PresentActionQueue.PresentAction.WrapperPresentAction
import app.login5.PresentActionQueue.PresentPriority
import app.manager.FlagManager
import app.notify.settings.NotifyEmailSettings
import app.referral.RefereeInsertWrapper
import app.shophome.CyteRoPreferences
import auth.flow.LoginFlowType
import com.apollographql.apollo.api.Response
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import favorite.data.FavoriteData

class LoginResultHandler(
    private val helper: AfterLoginHelper,
    private val flowState: LoginFlowType,
    private val scanCodeFlowStore: ScanCodeFlowStore
) : Function8<VipMemberDataRoot, String, Response<FavoriteListQuery.Data>, VIPMemberDisplaySettings, DispatchFirstDownloadPresentResponse, MemberPresentValidation, MemberPresentValidation, RefereeInsert, Any> {
    
    override fun invoke(vipMemberDataRoot: VipMemberDataRoot, s: String, favoriteList: Response<FavoriteListQuery.Data>, vipMemberDisplaySettings: VIPMemberDisplaySettings, firstDownloadResponse: DispatchFirstDownloadPresentResponse, memberRegisterPresent: MemberPresentValidation, memberOpenCardPresent: MemberPresentValidation, refereeInsert: RefereeInsert): Any {
        val context = helper.context
        val errorCode = ApiReturnCode.API0001

        val hasReturnCode = vipMemberDataRoot.returnCode == errorCode.toString()

        val shouldShowSuccessDialog = !hasReturnCode
        if (shouldShowSuccessDialog) {
            val message = context.resources.getString(StringIds.user_login_success)
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        }

        // Both calls run whatever the return code; a null service skips only the display call.
        FlagManager.getInstance().service?.showMemberData(vipMemberDataRoot)
        (LoginComponentHolder.loginComponent as ConfigImpl).loginManager.onUserLoggedIn()

        val favoriteData = favoriteList.data
        // Favorites are shown only when the response has data and the conversion yields a non-null
        // result.
        if (favoriteData != null) {
            val convertedFavorites = FavoriteData.fromFavorites(favoriteData.favorite)
            if (convertedFavorites != null) {
                FlagManager.getInstance().service?.showItems(convertedFavorites)
            }
        }

        // Config flags are set only when settings data exists, but the whole settings object is
        // serialized below regardless.
        val settings = vipMemberDisplaySettings.data
        if (settings != null) {
            ConfigManager.setMemberFlagTwo(settings.isEnableMembershipCard)
            ConfigManager.setWalletSettingData(settings.walletSettingData)
            AppConfig.setStampPointEnabled(settings.isEnableStampPoint)
            ConfigManager.setWalletEnabledFlag(settings.isEnableStoredValue)
        }

        // Saved as Gson JSON under a fixed key, even when its data is null.
        BrivaNorDataSaver.putString(
            "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings",
            GsonHolder.gson.toJson(vipMemberDisplaySettings)
        )

        val refereeData = refereeInsert.data
        // isNullOrEmpty() != true holds only for a non-empty string, so both the location name and
        // the name must be non-empty before anything is saved.
        if (refereeData?.locationName.isNullOrEmpty() != true && refereeData?.name.isNullOrEmpty() != true) {
            val emailSettings = NotifyEmailSettings(context)
            emailSettings.setNewRefereeStore(refereeData?.locationName)
            emailSettings.setNewRefereeName(refereeData?.name)
        }

        val responseCode = ApiReturnCode.from(refereeInsert.returnCode)
        // Matched by position in ApiReturnCode
        when (responseCode.ordinal) {
            // Ordinal 1 queues a wrapper flagged true with the register type, which becomes None
            // when the data or its type is absent.
            1 -> {
                val priority = PresentPriority.EmployeeReferralCode
                val data = refereeInsert.data
                val registerType = data?.registerType ?: RefereeRegisterType.None
                val wrapper = RefereeInsertWrapper(true, registerType = registerType)
                
                // A bound method reference; LoginActionHandler's EmployeeReferralCode branch later
                // calls it with the wrapper.
                val helperAction = helper::showEmployeeReferralCodeBindingResult
                val action = WrapperPresentAction(wrapper, helperAction)
                helper.presentQueue.enqueue(Pair(priority, action))
            }

            // Ordinal 8 queues a wrapper flagged false with the location and name, each defaulting
            // to an empty string; every other ordinal queues nothing.
            8 -> {
                val priority = PresentPriority.EmployeeReferralCode
                val data = refereeInsert.data
                val locationName = data?.locationName ?: ""
                val name = data?.name ?: ""
                val wrapper = RefereeInsertWrapper(false, locationName, name)
                
                val helperAction = helper::showEmployeeReferralCodeBindingResult
                val action = WrapperPresentAction(wrapper, helperAction)
                helper.presentQueue.enqueue(Pair(priority, action))
            }

            else -> {
            }
        }

        // Passed unconditionally, whatever the other responses contain.
        helper.showPresent(PresentPriority.RegisterPresentDialog, memberRegisterPresent)

        // The whole coupon block runs only when the first-download response returns API0001's
        // string.
        val checkCode = firstDownloadResponse.returnCode == errorCode.toString()
        val shouldShowFirstDownload = checkCode
        if (shouldShowFirstDownload) {
            // commit writes synchronously and returns once stored, unlike apply.
            val prefs2 = CyteRoPreferences(context).prefs
            val editor = prefs2.edit()
            editor.putBoolean("com.cytero.is.firstdownload.can.auto.draw", true)
            editor.commit()

            val prefs = CyteRoPreferences(context)

            // This repeats the outer check, so inside the block it is always true and the picked
            // flag is always written.
            val checkFirstDownload = firstDownloadResponse.returnCode == errorCode.toString()
            val canAuto = checkFirstDownload
            if (canAuto) {
                prefs.markFirstDownloadPicked()
                val editor2 = prefs.prefs.edit()
                editor2.putBoolean("com.coupon.is.firstdownload.picked", true)
                editor2.commit()
            }

            val firstDownloadData = firstDownloadResponse.data

            // isNullOrEmpty().not() is true only for a non-null, non-empty list; null data makes
            // both flags false.
            val hasCoupon = firstDownloadData?.cyteRoList.isNullOrEmpty().not()
            val list = hasCoupon
            val hasList = list
            val couponList = firstDownloadData?.couponList
            val hasCouponList = couponList.isNullOrEmpty().not()
            val lastList = hasCouponList
            // A non-empty cyteRoList or couponList queues the generic coupon dialog; the V2
            // present is used only when both lists are empty.
            if (hasList || lastList) {
                // A null payload is enough, because LoginActionHandler's coupon branch ignores the
                // payload and builds its own dialog.
                helper.presentQueue.enqueue(Pair(PresentPriority.FirstDownloadCouponDialog, null))
            } else {
                val data = firstDownloadResponse.data
                val present = data?.present
                // With both lists empty and no present, nothing related to the first download is
                // shown.
                if (present != null) {
                    helper.showPresent(PresentPriority.FirstDownloadCouponV2Dialog, present)
                }
            }
        }

        helper.showPresent(PresentPriority.OpenCardV2PresentDialog, memberOpenCardPresent)

        val setting = RegistrationSettingHolder.registrationSetting
        // Settings are required only in a register flow that is not an open flow and has
        // registration settings enabled. For example, a register flow with the setting enabled and
        // required-profile-only set gives GoToMemberSettingsPage.
        val canShowSettings = flowState.isOpenFlow().not() &&
                flowState.isRegisterFlow() &&
                RegistrationSettingChecker.isRegistrationSettingEnabled(setting)

        val hasOptIn = canShowSettings && RegistrationSettingChecker.isOptInAndRequiredProfile(setting)
        // hasOptIn already includes canShowSettings, so under canShowSettings either opt-in with a
        // required profile or a required-only profile selects the settings page.
        val required = hasOptIn || (canShowSettings && RegistrationSettingChecker.isRequiredProfileOnly(setting))

        // Exactly one of the two final priorities is queued, and neither of their handlers
        // dispatches further.
        if (required) {
            helper.presentQueue.enqueue(Pair(PresentPriority.GoToMemberSettingsPage, null))
        } else {
            helper.presentQueue.enqueue(Pair(PresentPriority.LoginSuccess, null))
        }

        // Scan-code state goes back to -1 ids, a zero click time and the flag cleared.
        scanCodeFlowStore.isInScanCodeFlow = false
        scanCodeFlowStore.locationId = -1
        scanCodeFlowStore.locationEmployeeId = -1
        scanCodeFlowStore.clickScanCodeTime = 0L

        // Called once, after every entry above is queued, so the queue starts with all of them in
        // place.
        helper.presentQueue.dispatchNext()

        return Any()
    }
}
