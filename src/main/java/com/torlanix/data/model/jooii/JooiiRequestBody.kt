/*
 * Sealed: implementations, like I2iRequestBody, must sit in this module and package.
 */
package com.torlanix.data.model.jooii

sealed interface JooiiRequestBody
