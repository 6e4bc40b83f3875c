/*
 * Merges two instances of one type property by property through Kotlin reflection. Each
 * primary-constructor parameter is matched to the member property of the same name. The overriding
 * instance's value is used unless it is null, in which case the receiver's value is kept. The
 * functions differ only in where the overriding instance comes from: it is passed directly, or
 * decoded from a JsonElement with the shared json instance.
 */
package com.quasatra.app.androiduicore.misc

import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

// Rebuilds T through its primary constructor, taking each value from other unless it is null there.
inline fun <reified T : Any> T.merge(other: T?): T {
    return if (other == null) this
    else {
        // Every constructor parameter needs a property of the same name; otherwise the lookup
        // below throws NullPointerException.
        val propsByName = T::class.memberProperties.associateBy { it.name }
        val args = T::class.primaryConstructor!!.parameters.associate { parameter ->
            val property = propsByName[parameter.name]!!
            // Example: receiver (a=1, b=2) and other (a=null, b=5) give (a=1, b=5); a null in
            // other can never clear a non-null value in the receiver.
            parameter to (property.get(other) ?: property.get(this))
        }

        // Every parameter is supplied, so constructor default values are never used.
        T::class.primaryConstructor!!.callBy(args)
    }
}


inline fun <reified T : ElementModel> T.mergeMappedRuleResult(mappedRuleResult: JsonElement? = null): T {
    // A missing or JsonNull element makes the receiver its own override, so the rebuild below
    // returns an equal copy; malformed JSON throws from the decoder.
    val ruleResult: T? =
        if (mappedRuleResult == null || mappedRuleResult is JsonNull) this
        else json.decodeFromJsonElement<T>(mappedRuleResult)

    return if (ruleResult == null) this
    else {
        val propsByName = T::class.memberProperties.associateBy { it.name }

        val args = T::class.primaryConstructor!!.parameters.associate { parameter ->
            val property = propsByName[parameter.name]!!
            parameter to (property.get(ruleResult) ?: property.get(this))
        }

        T::class.primaryConstructor!!.callBy(args)
    }
}

fun Style.mergeStyle(styleElement: JsonElement? = null): Style {
    // Same overlay as above, but the Style serializer is named explicitly instead of being
    // resolved from a reified type.
    val inputStyle: Style? =
        if (styleElement == null || styleElement is JsonNull) this
        else json.decodeFromJsonElement(Style.serializer(), styleElement)

    return if (inputStyle == null) this
    else {
        val propsByName = Style::class.memberProperties.associateBy { it.name }

        val args = Style::class.primaryConstructor!!.parameters.associate { parameter ->
            val property = propsByName[parameter.name]!!
            parameter to (property.get(inputStyle) ?: property.get(this))
        }

        Style::class.primaryConstructor!!.callBy(args)
    }
}
