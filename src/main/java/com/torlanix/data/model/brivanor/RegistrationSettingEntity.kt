/*
 * Holds the registration feature switches that Gson reads, along with the RequiredProfile and
 * OptIn details these switches relate to.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Every flag is a nullable Boolean. Callers must treat null, from a missing or null JSON key, as a
 * case separate from false.
 */
data class RegistrationSettingEntity(
    @SerializedName("EnableRegistrationSetting")
    val isEnableRegistrationSetting: Boolean?,
    @SerializedName("EnableRequiredProfile")
    val isEnableRequiredProfile: Boolean?,
    @SerializedName("EnableOptIn")
    val isEnableOptIn: Boolean?,
    @SerializedName("EnableOptInSplit")
    val isEnableOptInSplit: Boolean?,
    @SerializedName("EnableThirdPartyBindMember")
    val isEnableThirdPartyBindMember: Boolean?,
    @SerializedName("RequiredProfile")
    val requiredProfile: RequiredProfile?,
    @SerializedName("OptIn")
    val optIn: OptIn?
)
