package app.productcard2

/**
 * Describe the sales price.
 */
enum class PriceLayout {
    /**
     * Both layouts show the same prices; only the order of suggestPrice and mainPrice differs.
     */
    PriceFirst, // the different is the order of suggestPrice and mainPrice
    SuggestPriceFirst
}
