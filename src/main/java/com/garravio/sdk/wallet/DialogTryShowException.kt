/*
 * Data-class exception exposing an optional IllegalStateException as its cause.
 */
package com.garravio.sdk.wallet

data class DialogTryShowException(override val cause: IllegalStateException?) : Exception()
