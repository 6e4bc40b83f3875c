/*
 * Handles each XML tag inside a route definition and updates the given RouteStored. Interceptor
 * and argument tags go straight to RouteXmlParser. A parentargs tag needs a parent key; it reads
 * one argument through NyRouteArgsReader and, for fragment targets, stores it in the default
 * bundle of a new ParentRouteTransInfo. Argument resolution there repeats the rules of
 * RouteArgBundler.
 */
package app.router3

import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import app.router.RouteTargetType
import com.torlanix.nineyirouter.ParentRouteTransInfo
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import org.xmlpull.v1.XmlPullParser

internal class XmlTagHandler(
    val parser: XmlPullParser,
    val routeParser: RouteXmlParser,
    val stored: RouteStored,
    val resources: Resources,
    val attrs: AttributeSet,
    val requestCode: Int,
    val parentKey: String?,
    val sourceName: String,
) : (XmlPullParser) -> Unit {
    override fun invoke(it: XmlPullParser) {
        // Events without a name, such as text, are skipped.
        val s = parser.name ?: return
        when (s) {
            "nyinterceptor" -> routeParser.parseInterceptor(resources, attrs, stored)
            "args" -> routeParser.parseArgs(requestCode, resources, attrs, stored)
            "parentargs" -> {
                // Throws IllegalArgumentException naming sourceName when the route has no parent
                // key.
                val parentKey = requireNotNull(parentKey) {
                    "parentargs should be used with attr\"parent\" in $sourceName"
                }
                val reader = NyRouteArgsReader(
                    parser = routeParser,
                    stored = stored,
                    resources = resources,
                    attrs = attrs,
                    requestCode = requestCode,
                    resourceParser = parser
                )
                // For other target types the argument is never read and parentTransInfo is left
                // unchanged.
                if (stored.type == RouteTargetType.FRAGMENT) {
                    val bundle = Bundle()
                    val info = ParentRouteTransInfo(
                        key = parentKey,
                        defaultArgs = bundle,
                    )
                    val argument = reader()
                    // "@null" stands for an explicitly missing default value
                    val str = if (argument.hasDefaultValue && argument.defaultValue != "@null") argument.defaultValue else null
                    val type = argument.argType
                    val key = argument.key
                    val typeKey = argument.routeKey
                    // The label lets a parsed non-null value skip the null fallback while still
                    // reaching the assignment below.
                    run resolve@{
                        if (str != null) {
                            val handler = ArgumentHandler.get(typeKey, type)
                            val value = handler.parse(str)
                            handler.put(bundle, key, value)
                            if (value != null) {
                                return@resolve
                            }
                        }
                        // Same rule as RouteArgBundler: passes only for a required argument whose
                        // handler is nullable.
                        require(argument.required && ArgumentHandler.get(typeKey, type).nullable) {
                            "$key is required"
                        }
                        ArgumentHandler.get(typeKey, type).putNull(bundle, key)
                    }
                    // Replaces any earlier parent info, so a second parentargs tag overwrites the
                    // first.
                    stored.parentTransInfo = info
                }
            }
        }
    }

}
