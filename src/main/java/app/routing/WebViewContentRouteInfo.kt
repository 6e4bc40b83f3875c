/*
 * Describes the web content route, with no items and WebActivityArgs as its argument class. Its
 * key names an activity class path rather than a path in the args package.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.WebActivityArgs
import kotlin.reflect.KClass

object WebViewContentRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.web.WebViewContentActivity"

    override val items: ArrayList<String>
        get() {
        return ArrayList<String>()
    }

    override val liveData: KClass<*>
        get() {
        return WebActivityArgs::class
    }
}
