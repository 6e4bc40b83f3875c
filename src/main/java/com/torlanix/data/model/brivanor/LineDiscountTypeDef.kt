/*
 * Turns integer discount-type codes into enum constants and returns Unknown for any code that
 * matches none.
 */
package com.torlanix.data.model.brivanor

enum class LineDiscountTypeDef(val code: Int) {
    ByPrice(0),
    ByPercent(1),
    Gift(2),
    FreeShippingByPrice(3),
    FreeShippingByPercent(4),
    FreeShipping(5),
    Unknown(-1);

    companion object {
        @JvmStatic
        fun from(code: Int?): LineDiscountTypeDef {
            // A linear search over values(): a null code equals no constant's code, so from(null)
            // and from(9) both return Unknown.
            return values().firstOrNull { it.code == code } ?: Unknown
        }
    }
}
