package com.torlanix.data.model.cms.attribute.productA

import com.google.gson.annotations.SerializedName

/**
 * Edge ratio of the product cards of a CMS product module, as "width:height" text (for example
 * "4:3"); CardScaleUtils turns it into a height over width factor.
 */
data class CardEdgeScale(
    @SerializedName("ratio")
    val ratio: String? = null,
)
