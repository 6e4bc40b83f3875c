/*
 * Sets whom a gift targets. Gson reads it from JSON strings, and the companion lookups map a
 * number or a string to a constant, falling back to Unknown.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmStatic

/**
 * 贈送對象: 0 為全客戶 1 為特定 VIP 等級 2 為特定社群
 */
enum class TargetMemberType(
    val stringValue: String,
    val numberValue: Int
) {
    @SerializedName("All")
    All("All", 0),

    @SerializedName("MemberTier")
    MemberTier("MemberTier", 1),

    @SerializedName("MemberCollection")
    MemberCollection("MemberCollection", 2),

    Unknown("", -1);

    companion object {
        @JvmStatic
        fun fromNumber(value: Int?): TargetMemberType {
            // Null matches no entry, so fromNumber(null) gives Unknown, and fromNumber(2) gives
            // MemberCollection.
            return entries.firstOrNull { value != null && value == it.numberValue } ?: Unknown
        }

        @JvmStatic
        fun fromString(value: String?): TargetMemberType {
            // Comparison ignores case, so "membertier" gives MemberTier; null matches nothing and
            // falls back to Unknown.
            return entries.firstOrNull { value.equals(it.stringValue, ignoreCase = true) } ?: Unknown
        }
    }
}
