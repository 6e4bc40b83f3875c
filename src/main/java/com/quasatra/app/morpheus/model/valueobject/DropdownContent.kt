package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Content of a dropdown slot: [value] names the node shown as the dropdown's value (tapping it
 * opens or closes the options), [option] the node shown as its options.
 */
@Serializable
data class DropdownContent(
    val value: String,
    val option: String,
)
