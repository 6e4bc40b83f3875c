package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/**
 * Mesh layout of a page: the areas named in [order] are placed, in that order, on a grid of
 * [col] columns and [row] rows. Areas missing from the page are skipped.
 */
@Serializable
data class MeshArea(
    val order: List<String> = emptyList(),
    val col: Axis? = null,
    val row: Axis? = null,
) {
    /** One axis of the mesh: into how many cells it is divided (missing: 0, adaptive). */
    @Serializable
    data class Axis(
        val division: Int? = null,
    )
}
