package app.youtube

/**
 * Singleton () -> Unit whose invoke does nothing, usable as an empty callback.
 */
internal object NoOpUnitLambdaA : () -> Unit {
    override fun invoke() {
    }
}
