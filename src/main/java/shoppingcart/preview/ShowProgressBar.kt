/*
 * Carries whether the progress bar should be visible.
 */
package shoppingcart.preview

data class ShowProgressBar(
    val shouldShowProgressBar: Boolean
)
