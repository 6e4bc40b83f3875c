/*
 * Declares a singleton object with no state or members.
 */
package shoppingcart.preview

object EmptyPreviewEvent
