package com.torlanix.base.retrofit

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

/**
 * A response body that could not be parsed, with the body text and the request url kept for the
 * error report. The original parse error is the cause.
 */
class NyJsonSyntaxException(cause: JsonSyntaxException) : JsonParseException(cause.message, cause) {
    var body: String? = null
    var url: String? = null
}
