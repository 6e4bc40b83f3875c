/*
 * A shared no-op callback for calls that require a () -> Unit.
 */
package zenmetix

class EmptyLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        public val instance: EmptyLambda = EmptyLambda()
    }
}
