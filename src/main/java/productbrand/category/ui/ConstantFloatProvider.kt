package productbrand.category.ui

/**
 * Factory function that returns a lambda which always supplies the given [value].
 */
fun ConstantFloatProvider(value: Float): () -> Float {
    // The value is captured once and never changes afterwards.
    return { value }
}
