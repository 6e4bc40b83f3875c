/*
 * Declares an empty class with no members, state or behavior.
 */
package app.shoppingcart.checkout2

class CheckoutUiStability
