package com.torlanix.base.config

import com.google.gson.annotations.SerializedName

/**
 * The app server of the shop home settings: its host and whether it is reached over https.
 */
data class AppServer(
    @SerializedName("host") val host: String = "",
    @SerializedName("isHttps") val isHttps: Boolean = true
) {
    /** The server's base URL, e.g. https://shop.example.com */
    val baseUrl: String
        get() = (if (isHttps) "https://" else "http://") + host
}
