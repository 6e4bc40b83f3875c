/*
 * Singleton no-argument callback whose invoke does nothing; one shared instance serves every
 * caller.
 */
package zenmetix

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
