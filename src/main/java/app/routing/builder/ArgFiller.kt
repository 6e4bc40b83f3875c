package app.routing.builder

import annotations.Redacted
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import kotlin.reflect.KClass
import kotlin.reflect.KParameter

class ArgFiller(
    val parameter: KParameter,
    private val redacted: Redacted?
) {
    /**
     * Fails when the parameter has no name; the cast fails if the type's classifier is not a
     * KClass. Default value is always null.
     */
    operator fun invoke(argBuilder: ArgBuilder){
        // The annotation's value, when given, is the bundle key the args class writes (e.g. BrandSalePageArg's "brandName").
        argBuilder.name = redacted?.value?.takeIf { it.isNotEmpty() } ?: parameter.name ?: throw Exception("args should have a name")
        val type = parameter.type
        argBuilder.argType = (type.classifier as KClass<*>).let { klass ->
            ArgumentHandler.Companion.fromClass(klass.java).typeName()
        }
        argBuilder.nullable = type.isMarkedNullable
        argBuilder.defaultValue = null
    }
}
