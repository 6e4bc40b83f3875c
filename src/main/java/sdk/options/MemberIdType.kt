/*
 * Two member id kinds, where both the JSON text and value equal the constant name.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

enum class MemberIdType(val value: String) {
    @SerializedName("MemberCode") MemberCode("MemberCode"),

    @SerializedName("OuterId") OuterId("OuterId");

    companion object {

        // Falls back to MemberCode when no entry matches
        fun fromValue(value: String?): MemberIdType {
            for (p in MemberIdType.values()) {
                // Matching is exact and case-sensitive, so "outerId" or null falls through to
                // MemberCode.
                if (p.value == value) return p
            }
            return MemberCode
        }
    }
}
