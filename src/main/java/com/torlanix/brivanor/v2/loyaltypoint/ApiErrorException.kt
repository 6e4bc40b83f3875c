package com.torlanix.brivanor.v2.loyaltypoint

/**
 * Thrown when an API answers with a failure: [message] is the server's message, [errorCode] the
 * app error code (see ErrorCodeFormatter) where the caller built one.
 */
class ApiErrorException(
    message: String? = null,
    val errorCode: String? = null,
) : Exception(message)
