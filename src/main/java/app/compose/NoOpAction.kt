/*
 * Supplies one shared do-nothing () -> Unit, the default for onLoginClick.
 */
package app.compose

private object NoOpActionInstance : () -> Unit {
    override fun invoke() {
    }
}

fun NoOpAction(): () -> Unit {
    return NoOpActionInstance
}
