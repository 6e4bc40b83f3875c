/*
 * Lists the customer service channel kinds, each mapped by Gson from the JSON string in its
 * annotation.
 */
package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

enum class CustomServiceType {
    @SerializedName("Phone") Phone,
    @SerializedName("LINE") Line,
    @SerializedName("WhatsApp") WhatsApp,
    @SerializedName("Custom") Custom
}
