package com.torlanix.callenix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The start-up pop-up ad from the CMS header: its image and link, how it is closed
 * ([adsCloseType]: "Manual", or "CountDown" after [countdownSeconds]) and how often a day it may
 * show. The no-argument form is the "no ad" value (empty image url).
 */
@Parcelize
data class CalleNixWrapper(
    val itemKey: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val adsCloseType: String = "",
    val countdownSeconds: Int = 0,
    val imageHeight: Int = 0,
    val imageWidth: Int = 0,
    val updateTimestamp: String = "",
    val displayFrequencyPerDay: Int = 1,
) : Parcelable {
    /* The names the pop-up screen reads the same values under. */

    val link: String get() = linkUrl
    val timerType: String get() = adsCloseType
    val height: Int get() = imageHeight
    val width: Int get() = imageWidth
}
