/*
 * Reads one route argument from the NyRouteArgs attributes of the current XML tag, handing the
 * parsing to RouteXmlParser with the stored route and request code.
 */
package app.router3

import android.content.res.Resources
import android.util.AttributeSet
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser

internal class NyRouteArgsReader(
    val parser: RouteXmlParser,
    val stored: RouteStored,
    val resources: Resources,
    val attrs: AttributeSet,
    val requestCode: Int,
    resourceParser: XmlPullParser,
) : () -> RouteArgument {
    override fun invoke(): RouteArgument {
        val array = resources.obtainAttributes(attrs, R.styleable.NyRouteArgs)
        val argument = parser.parseArgument(stored, array, resources, requestCode)
        // The typed array is recycled only after parsing has finished reading it.
        array.recycle()
        return argument
    }
}
