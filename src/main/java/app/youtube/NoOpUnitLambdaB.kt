package app.youtube

/**
 * A second stateless () -> Unit singleton; invoking it has no effect.
 */
internal object NoOpUnitLambdaB : () -> Unit {
    override fun invoke() {
    }
}
