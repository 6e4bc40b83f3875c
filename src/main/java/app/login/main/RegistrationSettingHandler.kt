/*
 * Copies the member registration setting from a response into the shared holder; null data leaves
 * the holder unchanged.
 */
package app.login.main

import app.login5.RegistrationSettingHolder
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting

object RegistrationSettingHandler : (VIPMemberRegistrationSetting) -> Unit {

    override fun invoke(res: VIPMemberRegistrationSetting) {
        res.data?.let {
            RegistrationSettingHolder.registrationSetting = it.registrationSettingMember
        }
    }
}
