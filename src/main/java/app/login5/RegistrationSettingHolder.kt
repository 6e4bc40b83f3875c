package app.login5

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * Process-wide and mutable, and null until it is set. Readers must handle null; both login
 * handlers read it.
 */
object RegistrationSettingHolder {
    @JvmField
    var registrationSetting: RegistrationSettingMember? = null
}
