/*
 * Picks the main price look: normal or sold out.
 */
package app.productcard2

enum class PriceStyle {
    Normal,
    SoldOut
}
