package com.torlanix.data.model.censor

/**
 * The shop's adult-content censor settings from the app CDN's config file: when the accepted
 * censor notice expires, the notice version, and whether the member may dismiss it.
 */
data class CensorInfo(
    val expireTime: Int = 0,
    val versionCode: Int = 0,
    val isCancelable: Boolean = false,
)
