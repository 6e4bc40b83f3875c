/*
 * Holds whether the favorite button is in its checked state.
 */
package app.productcard2

data class FavoriteButtonStatus(
    val isChecked: Boolean
)
