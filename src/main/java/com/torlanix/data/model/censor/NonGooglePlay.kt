package com.torlanix.data.model.censor

/**
 * The app CDN's record of a build published outside Google Play: its version, when the record was
 * updated, and whether this shop's app is such a build.
 */
data class NonGooglePlay(
    val appVersion: String = "",
    val updateTime: Long = 0L,
    val isNonGooglePlay: Boolean = false,
)
