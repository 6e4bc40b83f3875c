/*
 * Applies the VIP member display settings fetched at startup: it copies their feature flags into
 * AppConfig, stores them as JSON, and, when info security is on, may queue a screenshot-detection
 * permission popup before advancing the action controller. settingsReady is set and dispatchNext
 * is called on success, on null and on error alike.
 */
package com.torlanix

import app.rx.ResultObserver
import app.location.PermissionHelper
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

class VipSettingsSubscriber(
    val activity: MainActivity
) : ResultObserver<VIPMemberDisplaySettingsData>() {

    override fun onError(throwable: Throwable) {
        val mainActivity = this.activity
        mainActivity.actionController.settingsReady = true
        mainActivity.actionController.dispatchNext()
    }

    override fun onNext(settings: VIPMemberDisplaySettingsData?) {
        val isInfoSecurityEnable: Boolean
        if (settings != null) {
            isInfoSecurityEnable = settings.IsInfoSecurityEnable
            AppConfig.setMemberFlagTwo(settings.isEnableMembershipCard)
            AppConfig.setWalletEnabledFlag(settings.isEnableStoredValue)
            AppConfig.setWalletSettingData(settings.walletSettingData)
            AppConfig.setStampPointEnabled(settings.isEnableStampPoint)

            val json = Gson().toJson(settings)
            AppConfig.getMemberPrefs2().vipMemberDisplaySettings = json
        } else {
            // A null result forces isInfoSecurityEnabled to false but leaves the earlier AppConfig
            // flags and the stored JSON as they were.
            isInfoSecurityEnable = false
        }

        AppConfig.isInfoSecurityEnabled = isInfoSecurityEnable

        val mainActivity = this.activity
        if (isInfoSecurityEnable) {
            val prefs = mainActivity.prefs
            mainActivity.hasRequestedScreenshotPermission = prefs.prefs.getBoolean(
                "com.torlanix.reuqest.screenshot.detect.permission", false
            )

            val hasPermissions =
                mainActivity.permissionHelper.hasPermissions(*PermissionHelper.mediaPermissions)

            // The popup is queued only when the permission was never requested before and the
            // media permissions are not already held.
            if (!mainActivity.hasRequestedScreenshotPermission && !hasPermissions) {
                StartupPopupManager.enqueue(StartupPopupManager.PopupType.ScreenshotDetect)
            }
        }

        mainActivity.actionController.settingsReady = true
        mainActivity.actionController.dispatchNext()
    }
}
