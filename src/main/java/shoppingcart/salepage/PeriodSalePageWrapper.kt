package shoppingcart.salepage

/**
 * The period (regular order) state of a cart row under the name the cart item mappers use.
 */
typealias PeriodSalePageWrapper = ShoppingCartPeriodSalePageWrapper
