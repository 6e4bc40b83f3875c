/*
 * Maps the serialized CustomIconUrl field and derives an icon URL that always carries the https
 * scheme.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @SerializedName("CustomIconUrl")
    val customIconUrl: String? = null
) {

    val iconUrl: String?
        get() = customIconUrl?.let {
            if (it.startsWith("https:")) it else "https:$it"
        }
}
