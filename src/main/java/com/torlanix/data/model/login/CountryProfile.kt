package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * One country a phone number can belong to: its profile id, dial code (e.g. "886"), two-letter
 * alias (e.g. "TW") and names. Non-null fields are not enforced by Gson, so a key missing from
 * the payload still reads as null.
 */
data class CountryProfile(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("CountryCode")
    val countryCode: String = "",
    @SerializedName("AliasCode")
    val aliasCode: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("EnglishName")
    val englishName: String = ""
)
