@file:JvmName("FunctionUtilsKt")

package app.startup3

import kotlin.jvm.internal.Intrinsics

// Checks the function and the value for null, naming each in the exception, then applies the function to arg.
fun invokeWith(
    function: ((Any?) -> Any?)?,
    functionName: String,
    value: Any?,
    valueName: String,
    arg: Any?,
): Any? {
    // Both the function and the value must be non-null, or the check throws naming the offending
    // parameter; the value itself is not passed on.
    Intrinsics.checkNotNullParameter(function, functionName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return function!!.invoke(arg)
}

// Same check-and-apply as invokeWith, under the name other call sites use.
fun invokeChecked(
    function: ((Any?) -> Any?)?,
    functionName: String,
    value: Any?,
    valueName: String,
    arg: Any?,
): Any? = invokeWith(function, functionName, value, valueName, arg)
