/*
 * Maps an order-type string to one of two enum constants, or to null when no constant's value
 * matches.
 */
package com.torlanix.data.model.cytero

import kotlin.jvm.JvmStatic

enum class CyteRoCalculateTypeDef(val value: String) {
    Promotion("Promotion"),
    CyteRo("CyteRo");

    companion object {
        @JvmStatic
        fun from(orderType: String?): CyteRoCalculateTypeDef? {
            var type: CyteRoCalculateTypeDef? = null
            for (item in values()) {
                if (item.value == orderType) {
                    type = item
                    break
                }
            }
            return type
        }
    }
}
