package com.torlanix.data.model.shoppingcart.v4

/**
 * Shipping mode of a sale product; ShippingTypeViewHolder switches on the ordinal, so the order is fixed.
 */
enum class SaleProductShippingTypeDef(val value: String) {
    Normal("Normal"),
    ScheduledDate("ScheduledDate"),
    PreOrder("PreOrder"),
    WaitingDays("WaitingDays"),
    RegularOrder("RegularOrder"),
    Immediately("Immediately"),
    ShippingDate("ShippingDate"),
    PickupPeriod("PickupPeriod"),
    Custom("Custom"),
    Unknown("Unknown"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): SaleProductShippingTypeDef? = values().firstOrNull { it.value == value }
    }
}
