/*
 * Error event with optional text and whether to leave the screen.
 */
package quanelor

data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false
)
