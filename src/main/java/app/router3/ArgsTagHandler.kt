/*
 * Routes an XML tag to RouteXmlParser for one stored route: "args" parses arguments,
 * "nyinterceptor" parses an interceptor, and any other tag does nothing.
 */
package app.router3

import android.content.res.Resources
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

internal class ArgsTagHandler(
    val requestCode: Int,
    val resources: Resources,
    val attrs: AttributeSet,
    val parser: RouteXmlParser,
    val stored: RouteStored,
    val resourceParser: XmlPullParser,
) : (XmlPullParser) -> Unit {
    override fun invoke(it: XmlPullParser) {
        // Reads the tag name from resourceParser, not from the parser passed to invoke.
        when (resourceParser.name) {
            "args" -> parser.parseArgs(requestCode, resources, attrs, stored)
            "nyinterceptor" -> parser.parseInterceptor(resources, attrs, stored)
        }
    }
}
