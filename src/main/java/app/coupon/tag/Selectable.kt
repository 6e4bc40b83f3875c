package app.coupon.tag

/**
 * Lets callers ask an item whether it is currently chosen.
 */
interface Selectable {
    fun isSelected(): Boolean
}
