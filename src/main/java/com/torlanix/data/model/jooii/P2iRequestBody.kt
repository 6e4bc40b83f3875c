/*
 * Request body carrying a user id and a user type.
 */
package com.torlanix.data.model.jooii

data class P2iRequestBody(
    val userId: String,
    val userType: String,
) : JooiiRequestBody
