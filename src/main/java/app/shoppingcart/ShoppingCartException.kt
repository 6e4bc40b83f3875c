/*
 * Message-only error type that extends Throwable directly, not Exception.
 */
package app.shoppingcart

class ShoppingCartException(message: String) : Throwable(message)
