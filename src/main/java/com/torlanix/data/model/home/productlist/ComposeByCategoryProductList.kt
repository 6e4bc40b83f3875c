/*
 * Pairs the response data with its extensions, and offers a reflection Type for deserializing the
 * whole object.
 */
package com.torlanix.data.model.home.productlist

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.graphql.Extensions
import java.lang.reflect.Type

data class ComposeByCategoryProductList(
    val data: Data,
    val extensions: Extensions
) {
    companion object {
        fun type(): Type {
            // The anonymous TypeToken subclass keeps the generic type readable at runtime for
            // Gson.
            return object : TypeToken<ComposeByCategoryProductList>() {}.type
        }
    }
}
