package app.cart.component

/**
 * The cart component under the name the cart screens cast to; it is the Config the holder keeps.
 */
typealias ShoppingCartComponent = Config
