/*
 * Collects one route destination's key, name, animations, arguments, interceptor names and parent,
 * then turns them into a RouteStored. When called before build, bindEntry fills these from a
 * KeyedItemSource and, for a data-class args type, derives one RouteArgument per
 * primary-constructor parameter through ArgFiller. build then writes default argument values into
 * the shared bundle and copies the arguments and interceptors into the RouteStored. Calling
 * bindEntry twice appends the derived arguments a second time.
 */
package app.routing.builder

import android.os.Bundle
import annotations.Redacted
import app.router.RouteTargetType
import app.router3.LaunchFlagIds
import app.router3.RouteStored
import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import app.sku.model.QuantityRange
import com.torlanix.nineyirouter.ParentRouteTransInfo
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import com.torlanix.nineyirouter.routeargs.RouteArgument
import kotlin.reflect.KFunction
import kotlin.reflect.full.primaryConstructor

class DestinationBuilder(val packageName: String, val type: RouteTargetType) {
    var key:String? = null
    var name:String? = null
    /**
     * Stays -1 unless bindEntry's entry is a QuantityRange.
     */
    var enterAnim:Int = -1
    var exitAnim:Int = -1
    val arguments = mutableListOf<RouteArgument>()
    /**
     * build writes default argument values here and passes this same Bundle as defaultArgs.
     */
    val bundle = Bundle()
    /**
     * bindEntry sets these from the entry's items, and build adds them to the RouteStored's
     * childRoutes.
     */
    var interceptors: List<String> = emptyList()
    // The host activity a fragment opened by path alone is shown in, as a routing XML entry's
    // parent and parentargs give it.
    var parent: ParentRouteTransInfo? = null

    /**
     * Throws IllegalArgumentException when key or name is unset, or when an argument flagged with
     * a default has neither a usable default nor null allowed.
     */
    fun build(): RouteStored {
        arguments.forEach {
            // Arguments without a default are left out of the bundle; those from bindEntry always
            // have hasDefaultValue false, because ArgFiller sets defaultValue to null.
            if(it.hasDefaultValue) {
                // The text "@null" counts as no default and falls through to the null check below.
                val defaultValue = it.defaultValue.takeIf { _ -> it.hasDefaultValue && it.defaultValue != "@null" }
                if (defaultValue != null) {
                    val handler = ArgumentHandler.Companion.fromType(it.type, it.packageName)
                    val value = handler.parseValue(defaultValue)
                    handler.put(bundle, it.name, value)
                    // A default that parses to null has already been put, but it still has to pass
                    // the null check and then gets putNull.
                    if (value != null) return@forEach
                }
                // without a usable default value the argument has to accept null
                if (!it.nullable || !ArgumentHandler.Companion.fromType(it.type, it.packageName).allowsNull) {
                    // For example, a non-nullable argument whose default is "@null" ends here.
                    throw IllegalArgumentException("${it.name} is required")
                }
                ArgumentHandler.Companion.fromType(it.type, it.packageName).putNull(bundle, it.name)
            }
        }
        // Key and name are checked only after the arguments, so an argument error is reported
        // first.
        val routeStored = RouteStored(
            key = key ?: throw IllegalArgumentException("destination should have a key"),
            type = type,
            name = name ?: throw IllegalArgumentException("destination should have a name"),
            id = LaunchFlagIds.routingExternal,
            flags = null,
            exitAnim = exitAnim,
            enterAnim = enterAnim,
            defaultArgs = bundle
        )
        routeStored.parentTransInfo = parent
        // Every argument, with or without a default, is also appended to the RouteStored's
        // interceptorList.
        val interceptorList = routeStored.interceptorList
        arguments.forEach {
            interceptorList.add(it)
        }
        interceptors.forEach {
            routeStored.childRoutes.add(it)
        }
        return routeStored
    }

    /**
     * Sets key from the entry and name from targetName. For any liveData class other than
     * RouteArgsContract, it needs a companion with a fromBundle member carrying an annotation
     * named JvmStatic, otherwise an Exception is thrown even for classes that are not data
     * classes.
     */
    fun bindEntry(targetName: String, entry: KeyedItemSource) {
        key = entry.key
        name = targetName
        val liveData = entry.liveData
        if (liveData != RouteArgsContract::class) {
            val companionObject = liveData.nestedClasses.firstOrNull { it.isCompanion }
                ?: throw Exception("Can't find Companion in ${liveData.simpleName}, RouteArgs need to manually declare @JvmStatic \"fromBundle\" function in companion object")
            val fromBundleFunction= companionObject.members.filterIsInstance<KFunction<*>>()
                .firstOrNull { it.name == "fromBundle" }
                ?: throw Exception("RouteArgs need to manually implement \"fromBundle\" function in companion object")
            // Only the annotation's simple name is compared, ignoring case, so any annotation
            // class named JvmStatic passes.
            val annotation= fromBundleFunction.annotations.firstOrNull {
                "JvmStatic".equals(it.annotationClass.simpleName, true)
            } ?: throw Exception("RouteArgs fromBundle function need to add @JvmStatic annotation, and need to return self")

            // only data classes get their constructor parameters registered as arguments
            if(liveData.isData) {
                // The primary constructor's parameters are the data class's arguments (a
                // secondary constructor, e.g. WebActivityArgs(bundle), is not); with none, no
                // arguments are added.
                val constructor = liveData.primaryConstructor
                if (constructor != null) {
                    // A parameter's Redacted value, when non-empty, replaces its name; for
                    // example, a parameter annotated with "brandName" becomes the argument
                    // brandName.
                    constructor.parameters.forEach { kParam ->
                        val single = kParam.annotations.firstOrNull { it is Redacted }
                        val redacted = single as Redacted?
                        val filler = ArgFiller(kParam, redacted)
                        val builder = ArgBuilder(packageName)
                        filler(builder)
                        // hasDefaultValue is false for each argument here, because ArgFiller
                        // leaves defaultValue null.
                        arguments.add(
                            RouteArgument(
                                builder.argType ?: throw Exception("route args should have a type"),
                                packageName,
                                builder.nullable,
                                builder.defaultValue,
                                builder.defaultValue != null,
                                builder.name?: throw Exception("route args should have a name")
                            )
                        )
                    }
                }
            }

        }
        // minQty becomes exitAnim and maxQty becomes enterAnim; for example, minQty 2 and maxQty 5
        // give exitAnim 2 and enterAnim 5.
        if(entry is QuantityRange) {
            exitAnim = entry.minQty
            enterAnim = entry.maxQty
        }
        // Replaces any interceptors set earlier instead of appending.
        interceptors = entry.items
    }
}
