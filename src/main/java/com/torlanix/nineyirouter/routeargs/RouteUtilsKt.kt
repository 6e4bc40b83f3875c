package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

/**
 * Reads a required argument, throwing IllegalArgumentException when the key is absent or the
 * resolved value is null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getRequiredArg(classType: Class<T>, argName: String): T {
    val value = RouteArgType.lookup(classType).read(this, argName)

    // The key check runs after the read, so a missing key is reported as missing rather than as
    // null.
    if (!containsKey(argName)) {
        throw IllegalArgumentException("required argument $argName is missing ")
    }

    // A null value fails this check even when the key is present.
    if (value == null) {
        throw IllegalArgumentException("required argument $argName should not be null ")
    }
    return value as T
}

/**
 * Returns null for an absent key only if the handler's read does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getOptionalArg(classType: Class<T>, argName: String): T? =
    RouteArgType.lookup(classType).read(this, argName) as T?

/**
 * The cast lets a nullable value reach the handler's write; whether null is stored depends on that
 * handler.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.putArgIn(bundle: Bundle, value: T?, argName: String) {
    (RouteArgType.lookup(this) as RouteArgType<T?>).write(bundle, argName, value)
}

/* The other call forms the argument classes use for the same reads and writes. */

@JvmName("requiredArgOf")
fun <T> getRequiredArg(bundle: Bundle, classType: Class<T>, argName: String): T =
    bundle.getRequiredArg(classType, argName)

@JvmName("optionalArgOf")
fun <T> getOptionalArg(bundle: Bundle, classType: Class<T>, argName: String): T? =
    bundle.getOptionalArg(classType, argName)

/**
 * The argument's class is taken from the expected type, e.g. `val id: Int = bundle.getRequiredArg("id")`.
 */
inline fun <reified T : Any> Bundle.getRequiredArg(argName: String): T =
    getRequiredArg(T::class.java, argName)

inline fun <reified T : Any> Bundle.getOptionalArg(argName: String): T? =
    getOptionalArg(T::class.java, argName)

@JvmName("putArgOf")
fun <T> putArgIn(classType: Class<T>, bundle: Bundle, value: T?, argName: String) =
    classType.putArgIn(bundle, value, argName)

/** Writes [value] under [key] into this bundle with the handler of [clazz]. */
fun <T> Bundle.putArgIn(clazz: Class<T>, value: T?, key: String) =
    clazz.putArgIn(this, value, key)

/**
 * Writes [value] under [argName] with the handler of its declared type [T].
 */
inline fun <reified T : Any> Bundle.putArgIn(value: T?, argName: String) =
    T::class.java.putArgIn(this, value, argName)
