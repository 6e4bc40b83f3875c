package com.quasatra.app.morpheus.model.valueobject

/**
 * Generic interface for an object that holds content of type [T].
 *
 */
interface Parental<T> {
    /**
     * T has no bound, so content may be any type, including nullable.
     */
    val content: T
}
