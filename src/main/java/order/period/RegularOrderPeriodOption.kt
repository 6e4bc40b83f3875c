/*
 * One choice in a list of regular order periods.
 */
package order.period

/**
 * isSelected marks whether this option is the chosen one.
 */
internal data class RegularOrderPeriodOption(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
