/*
 * Reacts to a member setting default state in one of two ways: it jumps straight to the VIP card
 * page, or it loads data and builds the dashboard. The jump is considered only when the device is
 * connected and no saved state exists. It also needs the display settings to be missing or to
 * allow VIP member info. Otherwise it launches the data fetch in the view model scope and rebuilds
 * the dashboard list without waiting for that fetch.
 */
package zenmetix

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.config2.ContentType
import app.image.ConnectionChecker
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import member.settings.state.MemberSettingDefaultState
import app.barcode.MemberStatus

class BrivaNorInitLambda(private val f: BrivaNorFragmentV3) : (MemberSettingDefaultState) -> Unit {
    override fun invoke(memberSettingDefaultState: MemberSettingDefaultState) {
        val bundle: Bundle? = f.savedState
        // No connection or a non-null savedState skips every redirect check and goes straight to
        // loading.
        if (ConnectionChecker.isConnected(f.context) && bundle == null) {
            val vm = f.viewModel
            val vmStatusWrapper = vm.repo.presentStatusStore
            val vipMemberDisplaySettings: VIPMemberDisplaySettings? = vmStatusWrapper.displaySettings
            val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = vipMemberDisplaySettings?.Data
            // Missing settings or missing settings data count as permission to show VIP info, so
            // the redirect checks still run before settings have loaded.
            if (vipMemberDisplaySettings == null || vipMemberDisplaySettingsData == null || vipMemberDisplaySettingsData.IsShowVipMemberInfo) {
                val memberHelper = vm.memberHelper
                // Under the member module, an empty member type sends the user to the VIP card
                // page.
                if (ConfigManager.isContentTypeEnabled(ContentType.MemberModule) && memberHelper.getMemberTypeDef().isEmpty()) {
                    BrivaNorFragmentV3.openVipCardPage(f)
                    return
                }
                // && binds tighter than ||, so this redirects a Normal member under the member
                // module, or any type other than LocationVip when location-member content is
                // enabled.
                if (ConfigManager.isContentTypeEnabled(ContentType.MemberModule) && memberHelper.getMemberTypeDef().equals(
                        MemberStatus.Normal.getName(),
                        ignoreCase = true
                    ) || (ConfigManager.isContentTypeEnabled(
                        ContentType.LocationMember
                    ) && !memberHelper.getMemberTypeDef().equals(
                        MemberStatus.LocationVip.getName(),
                        ignoreCase = true
                    ))
                ) {
                    BrivaNorFragmentV3.openVipCardPage(f)
                    return
                }
                val brivaNorDataSaver = BrivaNorDataSaver.getPreferences()
                // Redirects only when the stored flag is present and true; an absent key reads as
                // false.
                if (brivaNorDataSaver.contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo") && brivaNorDataSaver.getBoolean(
                        "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo",
                        false
                    )
                ) {
                    BrivaNorFragmentV3.openVipCardPage(f)
                    return
                }
            }
        }
        val viewModel = f.viewModel
        viewModel.viewModelScope.launch {
            // The fetch and the binding step share one coroutine, so the binding step starts only
            // after execute returns.
            FetchBrivaNorDataCoroutine(false, viewModel).execute()
            // Then the shop's LINE binding display settings (with the member now loaded, its LINE binding state follows).
            with(TriggerLineBindingCoroutine(false, viewModel)) { run() }
        }
        val vipMemberInfo: VipMemberInfo? =
            f.viewModel.repo.presentStatusStore.memberDataRoot?.datum?.vipMemberInfo
        // Uses the new layout only for a non-empty carrier code; a null root, datum, info or code
        // counts as length 0. The store is read here before the launched fetch has necessarily
        // finished.
        f.useNewLayout = (vipMemberInfo?.carrierCode?.length ?: 0) > 0
        BrivaNorFragmentV3.buildDashboardList(f)
    }
}
