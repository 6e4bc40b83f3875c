/*
 * Lists three compression choices; serialization writes each by its lowercase constant name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class CompressType {
    bc, hq, none
}
