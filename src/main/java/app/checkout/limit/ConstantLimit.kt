/*
 * A promotion detail item with no payload and a fixed type code of 10.
 */
package app.checkout.limit

class ConstantLimit : PromotionDetailItem<Any> {
    override fun getType(): Int = 10
}
