package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/**
 * Page-level metadata of a page config ("meta"); cached per route path and shown as the
 * screen's description.
 */
@Serializable
data class PageMeta(
    val description: String? = null,
)
