/*
 * A shared no-argument callback that does nothing when invoked.
 */
package zenmetix

object ReturnUnitLambda : () -> Unit {
    override fun invoke() {}
}
