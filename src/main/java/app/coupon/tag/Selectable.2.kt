package app.coupon.tag

/**
 * Only items implementing this take part in value-based diffing.
 */
interface Selectable {
    val isSelected: Boolean
}
