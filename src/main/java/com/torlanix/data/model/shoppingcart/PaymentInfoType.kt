/*
 * Payment info kinds, each tied to the exact string used on the wire.
 */
package com.torlanix.data.model.shoppingcart

enum class PaymentInfoType(val value: String) {

    Text("Text"),
    Image("Image"),
    Note("Note");

    companion object {
        fun from(value: String): PaymentInfoType? =
            values().find {
                // Case-insensitive, so "image" maps to Image; a string that matches nothing yields
                // null.
                value.equals(it.value, ignoreCase = true)
            }
    }
}
