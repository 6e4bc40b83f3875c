/*
 * Holds one profile column as Gson reads it: its value, hint, custom label and display settings.
 * Every field is nullable, so any key may be missing.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("ColumnName")
    val columnName: String?,
    @SerializedName("IsUsing")
    val isUsing: Boolean?,
    @SerializedName("Value")
    val value: String?,
    @SerializedName("ColumnHint")
    val columnHint: String?,
    @SerializedName("CustomName")
    val customName: String?,
    @SerializedName("Display")
    val display: VipKeyInDisplay?
)
