/*
 * Lists the show modes for sale page groups; names match exactly and case-sensitively, so from
 * maps null or unknown values, such as "show", to Normal.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupShowType(val value: String) {
    @SerializedName("Show")
    Show("Show"),

    @SerializedName("Hide")
    Hide("Hide"),

    @SerializedName("Normal")
    Normal("Normal");

    companion object {
        fun from(type: String?): SalePageGroupShowType {
            return entries.find { it.value == type } ?: Normal
        }
    }
}
