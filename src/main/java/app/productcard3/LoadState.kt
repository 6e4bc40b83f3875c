/*
 * Load outcomes: empty, or a warning or failure with a message.
 */
package app.productcard3

sealed class LoadState {

    object Empty: LoadState()

    data class Warning(val message: String): LoadState()

    data class Failed(val message: String): LoadState()
}
