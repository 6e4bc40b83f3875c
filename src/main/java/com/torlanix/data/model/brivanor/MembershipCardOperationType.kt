/*
 * Lists the card operation kinds. Gson maps each one by its serialized name, and from() maps an
 * exact name string back to its entry.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class MembershipCardOperationType {
    @SerializedName("Binding")
    Binding,

    @SerializedName("Remove")
    Remove,

    @SerializedName("SetDefaultCard")
    SetDefaultCard,

    @SerializedName("QuaneLorCode")
    QuaneLorCode,

    @SerializedName("TransferPoint")
    TransferPoint,

    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * Compares case-sensitively with each entry's name. Null or unmatched input, such as
         * "binding", returns Unknown instead of throwing the way valueOf does.
         */
        fun from(type: String?): MembershipCardOperationType {
            MembershipCardOperationType.values().forEach {
                if (it.name == type) {
                    return it
                }
            }
            return Unknown
        }
    }
}
