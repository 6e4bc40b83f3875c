/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package brivanor.accountbinding

object UnitFunction0 : Function0<Unit> {
    override fun invoke() {
    }
}
