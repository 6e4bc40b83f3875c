/*
 * Request body variant that carries one product ID as a string.
 */
package com.torlanix.data.model.jooii

data class I2iRequestBody(
    val productId: String
) : JooiiRequestBody
