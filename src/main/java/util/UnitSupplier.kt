package util

/**
 * Function that returns Unit.
 */
object UnitSupplier : () -> Unit {
    override fun invoke() = Unit
}
