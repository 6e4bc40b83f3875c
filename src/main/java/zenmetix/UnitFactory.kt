/*
 * A shared function object that does nothing, for callers that need a () -> Unit.
 */
package zenmetix

internal object UnitFactory : () -> Unit {
    override fun invoke() {
    // no-op
    }
}
