package app.routing.builder

import annotations.Redacted
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import kotlin.reflect.KClass
import kotlin.reflect.KParameter

class ArgFiller(
    val parameter: KParameter,
    redacted: Redacted?
) {
    /**
     * Fails when the parameter has no name; the cast fails if the type's classifier is not a
     * KClass. Default value is always null.
     */
    operator fun invoke(argBuilder: ArgBuilder){
        argBuilder.name = parameter.name ?: throw Exception("args should have a name")
        val type = parameter.type
        argBuilder.argType = (type.classifier as KClass<*>).let { klass ->
            ArgumentHandler.Companion.fromClass(klass.java).typeName()
        }
        argBuilder.nullable = type.isMarkedNullable
        argBuilder.defaultValue = null
    }
}
