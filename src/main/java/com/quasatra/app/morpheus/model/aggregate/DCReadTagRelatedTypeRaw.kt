/*
 * Serializable wrapper that holds a mutable list of tag-related type entries under the key data.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCReadTagRelatedTypeRaw(
    val data: MutableList<DCReadTagRelatedTypeRawData>
)
