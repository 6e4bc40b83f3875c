/*
 * Gson model whose "ColumnList" array deserializes into a nullable list of Profile entries.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class RequiredProfile(
    @SerializedName("ColumnList")
    val columnList: List<Profile>?
)
