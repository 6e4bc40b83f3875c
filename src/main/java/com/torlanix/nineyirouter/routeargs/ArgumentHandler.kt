package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import app.routeargs.ParcelableArg
import app.routeargs.ParcelableArrayArg
import app.routeargs.SerializableArg
import java.io.Serializable

/**
 * Lookup used by the bundle helpers of RouteUtilsKt; the same handlers as [ArgumentHandler].
 */
typealias RouteArgType<T> = ArgumentHandler<T>

/**
 * Reads, writes and parses (from a route declaration's default value) one type of route argument
 * in a Bundle. [nullable] tells whether the type can hold null.
 */
abstract class ArgumentHandler<T>(val nullable: Boolean) {

    val allowsNull: Boolean get() = nullable

    abstract fun write(bundle: Bundle, key: String, value: T?)

    abstract fun writeNull(bundle: Bundle, key: String)

    abstract fun read(bundle: Bundle, key: String): T?

    /**
     * Parses a default value written in a route declaration.
     */
    abstract fun parseDefault(value: String): T

    /**
     * Name of the type, as route declarations write it.
     */
    abstract fun getTypeName(): String

    /* The names the route builders use for the same operations. */

    fun put(bundle: Bundle, key: String, value: T?) = write(bundle, key, value)

    fun putNull(bundle: Bundle, key: String) = writeNull(bundle, key)

    fun parse(value: String): T = parseDefault(value)

    fun parseValue(value: String): T = parseDefault(value)

    fun typeName(): String = getTypeName()

    override fun toString(): String = getTypeName()

    private class IntArg : ArgumentHandler<Int>(false) {
        override fun write(bundle: Bundle, key: String, value: Int?) = bundle.putInt(key, value ?: 0)
        override fun writeNull(bundle: Bundle, key: String) = throw IllegalArgumentException("integer does not allow null")
        override fun read(bundle: Bundle, key: String): Int? = bundle.get(key) as Int?

        /**
         * Decimal, or hexadecimal with a "0x" prefix.
         */
        override fun parseDefault(value: String): Int =
            if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()

        override fun getTypeName(): String = "integer"
    }

    private class LongArg : ArgumentHandler<Long>(false) {
        override fun write(bundle: Bundle, key: String, value: Long?) = bundle.putLong(key, value ?: 0L)
        override fun writeNull(bundle: Bundle, key: String) = throw IllegalArgumentException("long does not allow null")
        override fun read(bundle: Bundle, key: String): Long? = bundle.get(key) as Long?

        /**
         * An "L" suffix is allowed, as in Kotlin/Java literals.
         */
        override fun parseDefault(value: String): Long {
            val digits = value.removeSuffix("L")
            return if (digits.startsWith("0x")) digits.substring(2).toLong(16) else digits.toLong()
        }

        override fun getTypeName(): String = "long"
    }

    private class FloatArg : ArgumentHandler<Float>(false) {
        override fun write(bundle: Bundle, key: String, value: Float?) = bundle.putFloat(key, value ?: 0f)
        override fun writeNull(bundle: Bundle, key: String) = throw IllegalArgumentException("float does not allow null")
        override fun read(bundle: Bundle, key: String): Float? = bundle.get(key) as Float?
        override fun parseDefault(value: String): Float = value.toFloat()
        override fun getTypeName(): String = "float"
    }

    private class BooleanArg : ArgumentHandler<Boolean>(false) {
        override fun write(bundle: Bundle, key: String, value: Boolean?) = bundle.putBoolean(key, value ?: false)
        override fun writeNull(bundle: Bundle, key: String) = throw IllegalArgumentException("boolean does not allow null")
        override fun read(bundle: Bundle, key: String): Boolean? = bundle.get(key) as Boolean?

        /**
         * Only "true" and "false" are accepted.
         */
        override fun parseDefault(value: String): Boolean = when (value) {
            "true" -> true
            "false" -> false
            else -> throw IllegalArgumentException("A boolean default value must be \"true\" or \"false\"")
        }

        override fun getTypeName(): String = "boolean"
    }

    private class StringArg : ArgumentHandler<String?>(true) {
        override fun write(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
        override fun writeNull(bundle: Bundle, key: String) = bundle.putString(key, null)
        override fun read(bundle: Bundle, key: String): String? = bundle.getString(key)

        /**
         * "@null" stands for null.
         */
        override fun parseDefault(value: String): String? = if (value == "@null") null else value
        override fun getTypeName(): String = "string"
    }

    companion object {
        /**
         * Callers pass values of the handler's own type; the value type is not checked here.
         */
        @Suppress("UNCHECKED_CAST")
        private fun ArgumentHandler<*>.erased(): ArgumentHandler<Any?> = this as ArgumentHandler<Any?>

        private val intArg: ArgumentHandler<*> = IntArg()
        private val longArg: ArgumentHandler<*> = LongArg()
        private val floatArg: ArgumentHandler<*> = FloatArg()
        private val booleanArg: ArgumentHandler<*> = BooleanArg()
        private val stringArg: ArgumentHandler<*> = StringArg()

        /**
         * The handler of a type name from a route declaration: "integer", "long", "float",
         * "boolean", "string", or a class name (Parcelable, Serializable or enum; "Name[]" for
         * a Parcelable array). A class name starting with "." is taken relative to
         * [packageName].
         */
        @JvmStatic
        fun fromType(type: String, packageName: String?): ArgumentHandler<Any?> {
            when (type) {
                "integer", "int" -> return intArg.erased()
                "long" -> return longArg.erased()
                "float" -> return floatArg.erased()
                "boolean" -> return booleanArg.erased()
                "string" -> return stringArg.erased()
            }
            val className = if (type.startsWith(".") && packageName != null) packageName + type else type
            return try {
                if (className.endsWith("[]")) {
                    val elementClass = Class.forName(className.removeSuffix("[]"))
                    @Suppress("UNCHECKED_CAST")
                    ParcelableArrayArg(elementClass as Class<Parcelable>).erased()
                } else {
                    fromClass(Class.forName(className))
                }
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(e)
            }
        }

        /**
         * Same as [fromType] with the declaring package first.
         */
        @JvmStatic
        fun get(packageName: String?, type: String): ArgumentHandler<Any?> = fromType(type, packageName)

        /**
         * Fails (while route declarations are loaded) when [type] names no supported type.
         */
        @JvmStatic
        fun validate(type: String, packageName: String?) {
            fromType(type, packageName)
        }

        /**
         * The handler of a Kotlin/Java class; primitives and their boxes share one handler.
         */
        @JvmStatic
        fun fromClass(type: Class<*>): ArgumentHandler<Any?> = when {
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> intArg
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> longArg
            type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> floatArg
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> booleanArg
            type == String::class.java -> stringArg
            type.isArray && Parcelable::class.java.isAssignableFrom(type.componentType!!) -> {
                @Suppress("UNCHECKED_CAST")
                ParcelableArrayArg(type.componentType as Class<Parcelable>)
            }
            Parcelable::class.java.isAssignableFrom(type) -> ParcelableArg(type)
            Serializable::class.java.isAssignableFrom(type) -> SerializableArg(type)
            else -> throw IllegalArgumentException("${type.name} is not supported as a route argument")
        }.erased()

        /**
         * Same as [fromClass], for the bundle helpers.
         */
        @JvmStatic
        fun lookup(type: Class<*>): ArgumentHandler<Any?> = fromClass(type)
    }
}
