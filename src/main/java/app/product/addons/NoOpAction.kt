/*
 * Shared do-nothing callback, the default onSeeAllClick of AddOnsLayout.
 */
package app.product.addons

object NoOpAction: Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
