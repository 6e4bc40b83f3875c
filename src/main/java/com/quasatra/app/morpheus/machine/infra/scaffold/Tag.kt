/*
 * Holds a tag's raw text beside its type, id and platform parts.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

data class Tag(
    val raw: String,
    val type: String,
    val id: String,
    val platform: String,
)
