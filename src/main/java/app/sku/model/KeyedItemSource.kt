package app.sku.model

import kotlin.reflect.KClass

/**
 * A route destination's spec, bound by DestinationBuilder.bindEntry: the route [key], the
 * arguments class of the destination ([liveData], RouteArgsContract for none) and the class names
 * of the interceptors that run before it opens ([items]).
 */
interface KeyedItemSource {
    val items: ArrayList<String>
    val liveData: KClass<*>
    val key: String
}
