/*
 * Holds a product badge's image URLs for the 1:1 and 3:4 ratios, and Gson accepts either camelCase
 * or capitalized keys.
 */
package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName

data class ProductBadgeImageUrl(
    @SerializedName(value = "ratioOneToOne", alternate = ["RatioOneToOne"])
    val oneToOneUrl: String?,
    @SerializedName(value = "ratioThreeToFour", alternate = ["RatioThreeToFour"])
    val threeToFourUrl: String?,
)
