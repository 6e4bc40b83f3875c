/*
 * Carries an image's integer width and height, both required with no defaults.
 */
package com.torlanix.data.model.cms.model.data

data class CmsMobileImageInfo(
    val width: Int,
    val height: Int,
)
