package app.search3

/**
 * UI State for Dialog With Single Click Action
 */
/**
 * Simple data holder combining a [dialogMessage] with the callback
 * for the dialog's positive button.
 */
data class DialogWithPositiveAction(
    val dialogMessage: String,
    val positiveAction: () -> Unit
)
