/*
 * Lists four count-info kinds; serialization uses each constant's exact lowercase name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class CountInfoType {
    total, current, all,none
}
