package app.coupon.tag

/**
 * Lets callers ask an item whether it is currently chosen. Only items implementing this take part
 * in value-based diffing.
 */
interface Selectable {
    val isSelected: Boolean
}
