/*
 * Holds one required height-to-width ratio as a Double, with no default.
 */
package com.torlanix.data.model.cms.model.data

data class CmsProductCardEdge(
    val heightWidthRatio: Double,
)
