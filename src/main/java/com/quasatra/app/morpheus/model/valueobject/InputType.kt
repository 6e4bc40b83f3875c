/*
 * Serializable input kinds; constant names are lowercase, matching their serialized form.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class InputType {
    text, number, password, email, tel
}
