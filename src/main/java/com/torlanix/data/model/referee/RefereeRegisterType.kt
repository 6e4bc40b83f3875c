/*
 * Registration states, each read by Gson from the JSON string of the same name.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

enum class RefereeRegisterType {
    @SerializedName("New")
    New,

    @SerializedName("Already")
    Already,

    @SerializedName("None")
    None,
}
