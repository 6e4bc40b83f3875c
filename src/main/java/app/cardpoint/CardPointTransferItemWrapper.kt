/*
 * One selectable card row; isSelected is mutable so the selection can change in place.
 */
package app.cardpoint

data class CardPointTransferItemWrapper(
        val code: String,
        val title: String,
        val cardImageUrl: String,
        var isSelected: Boolean
)
