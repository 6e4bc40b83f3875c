package com.torlanix.router

import app.image.ArrayFinder
import app.order2.ListMode
import app.order2.OrderItem
import com.torlanix.category.SalePageOrder
import org.json.JSONException
import org.json.JSONObject

/*
 * A layout target's targetProperty is a JSON object string. The keys read here are the
 * property names the layout determiners use.
 */

private fun String.targetPropertyValue(key: String): String? =
    try {
        JSONObject(this).optString(key).takeIf { it.isNotEmpty() }
    } catch (e: JSONException) {
        null
    }

/** The list mode the target asks for, or null when absent or unknown. */
internal val String.listMode: ListMode?
    get() = ArrayFinder.findIgnoreCase(targetPropertyValue("listMode"), ListMode.values())

/** The sale page order the target asks for, or null when absent or unknown. */
internal val String.ellLayoutSalePageOrder: OrderItem?
    get() = SalePageOrder.findByOrderType(targetPropertyValue("ellLayoutSalePageOrder"))
