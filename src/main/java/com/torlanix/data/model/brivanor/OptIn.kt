/*
 * Holds the nullable opt-in Default flag, which Gson reads from JSON.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class OptIn(
    @SerializedName("Default")
    val default: Boolean?
)
