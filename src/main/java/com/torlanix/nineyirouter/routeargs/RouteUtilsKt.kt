package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import app.routeargs.ParcelableArrayArg

/**
 * Reads a required argument, throwing IllegalArgumentException when the key is absent or the
 * resolved value is null.
 */
fun Bundle.getRequiredArg(classType: Class<*>, argName: String): Any {
    val handler = RouteArgType.lookup(classType)
    // arguments of this type are never read back from the bundle
    val value = if (handler is ParcelableArrayArg) {
        null
    } else {
        handler.read(this, argName)
    }

    // The key check runs after the read, so a missing key is reported as missing rather than as
    // null.
    if (!containsKey(argName)) {
        throw IllegalArgumentException("required argument $argName is missing ")
    }

    // A ParcelableArrayArg handler always yields null here, so such an argument fails this check
    // even when present.
    if (value == null) {
        throw IllegalArgumentException("required argument $argName should not be null ")
    }
    return value
}

/**
 * Returns null for an absent key only if the handler's read does; ParcelableArrayArg arguments
 * always come back null.
 */
fun Bundle.getOptionalArg(classType: Class<*>, argName: String): Any? =
    RouteArgType.lookup(classType).let { handler ->
        if (handler is ParcelableArrayArg) {
            null
        } else {
            handler.read(this, argName)
        }
    }

/**
 * The cast lets a nullable value reach the handler's write; whether null is stored depends on that
 * handler.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.putArgIn(bundle: Bundle, value: T?, argName: String) {
    (RouteArgType.lookup(this) as RouteArgType<T?>).write(bundle, argName, value)
}
