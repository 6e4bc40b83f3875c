/*
 * Gson-mapped image width and height; each stays null when absent.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class ImageInfo @JvmOverloads constructor(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
)
