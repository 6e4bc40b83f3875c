package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Whether a carousel or scroll box shows its previous/next controls: [display] shows them,
 * [none] hides them.
 */
@Serializable
enum class PreNextType {
    display,
    none,
}
