/*
 * Carries a nullable urls list that Gson fills from the urls key.
 */
package com.torlanix.data.model.downloadblocklist

import com.google.gson.annotations.SerializedName

data class DownloadBlockConfig(
    @SerializedName("urls") val urls: List<String>?,
)
