/*
 * Holds one route read from XML: its target key, type, name, id, optional flags, animations and
 * default arguments. It also carries mutable parent info, interceptor arguments and child route
 * keys that parsers can fill after construction.
 */
package app.router3

import android.os.Bundle
import app.router.RouteTargetType
import com.torlanix.nineyirouter.ParentRouteTransInfo
import com.torlanix.nineyirouter.routeargs.RouteArgument

class RouteStored(
    val key: String,
    val type: RouteTargetType,
    val name: String,
    val id: Int,
    val flags: Int?,
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
    val defaultArgs: Bundle = Bundle(),
) {
    /**
     * XmlTagHandler sets this for fragment targets that carry a parentargs tag.
     */
    var parentTransInfo: ParentRouteTransInfo? = null
    val interceptorList = ArrayList<RouteArgument>()
    val childRoutes = ArrayList<String>()

    /**
     * Compares the constructor properties only. parentTransInfo, interceptorList and childRoutes
     * are ignored, so two routes that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteStored) return false
        if (key != other.key) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (flags != other.flags) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (defaultArgs != other.defaultArgs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id
        // Null flags add 0, while enterAnim and exitAnim add their raw values, which are -1 by
        // default.
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + defaultArgs.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouteStored(key=$key, type=$type, name=$name, id=$id, flags=$flags, enterAnim=$enterAnim, exitAnim=$exitAnim, defaultArgs=$defaultArgs)"
    }


}
