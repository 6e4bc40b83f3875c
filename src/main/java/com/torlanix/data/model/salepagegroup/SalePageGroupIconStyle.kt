/*
 * Lists the two group icon shapes; Gson and from both match the exact, case-sensitive name, and
 * from falls back to Square.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupIconStyle(val value: String) {
    @SerializedName("Circle")
    Circle("Circle"),

    @SerializedName("Square")
    Square("Square");

    companion object {
        fun from(style: String?): SalePageGroupIconStyle {
            return entries.find { it.value == style } ?: Square
        }
    }
}
