/*
 * One promotion row: its title and the id reported on detail clicks.
 */
package app.clicks

data class CreditCardPromotionItemWrapper(
    val title: String,
    val promotionId: Int
)
