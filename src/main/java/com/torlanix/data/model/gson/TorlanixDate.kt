package com.torlanix.data.model.gson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A server date as TorlaNixDateDeserializer reads it: [raw] is the text inside "/Date(...)/",
 * [time] the epoch count as a string and [offset] the zone offset ("+0800", "+08:00" or "0").
 * TorlaNixDateSerializer writes it back from [raw].
 */
@Parcelize
data class TorlanixDate(
    val raw: String? = "0",
    val time: String = "0",
    val offset: String? = "0",
) : Parcelable {

    /**
     * [time] as a number; a text that is not a number (e.g. "null" or "") counts as 0.
     */
    val timeLong: Long
        get() = time.toLongOrNull() ?: 0L
}
