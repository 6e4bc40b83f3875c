/*
 * Maps display-setting strings to enum values: Gson uses the serialized names, while from matches
 * case-insensitively and falls back to Unknown.
 */
package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

enum class PromotionDisplaySetting(val value: String) {
    @SerializedName("All")
    All("All"),

    @SerializedName("Member")
    Member("Member"),

    Unknown(""),
    ;

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionDisplaySetting {
            // A null input matches no entry, so it yields Unknown.
            return entries.firstOrNull {
                it.value.equals(value, ignoreCase = true)
            } ?: Unknown
        }
    }
}
