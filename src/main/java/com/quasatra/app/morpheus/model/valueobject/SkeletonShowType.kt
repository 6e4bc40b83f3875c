/*
 * Serializable set of three modes for when a skeleton is shown.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SkeletonShowType {
    always, never, untilRender
}
