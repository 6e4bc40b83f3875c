package melnolor

/**
 * Product type.
 */
enum class ProductType {
    /**
     * Kinds of order line; the gift kinds separate gifts from normal purchases.
     */
    Normal, ProductGift, TotalFreeGift
}
