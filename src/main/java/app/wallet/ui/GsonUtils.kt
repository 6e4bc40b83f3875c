/*
 * Wraps a composer in a SkippableUpdater before calling content, and converts values between
 * classes through Gson.
 */
package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import app.cyletix.BinaryFieldUtils
import com.google.gson.Gson

public fun skippableContent(updaterComposer: Composer, i: Int, content: Function3<Any?, Composer?, Int, Any?>, composer: Composer) {
    BinaryFieldUtils.invokeWithUpdater(i, content, SkippableUpdater<Any>(updaterComposer), composer)
}

// Converts a value to another class by a round trip through JSON.
public fun BaseTransactionProcessor(gson: Gson, value: Any?, cls: Class<*>, expression: String): Any {
    val json = gson.toJson(value)
    val result: Any? = gson.fromJson(json, cls)
    // Gson writes a null value as "null" and reads that back as null, so a null value ends in this
    // exception, whose message names the expression.
    return result ?: throw NullPointerException("$expression must not be null")
}
