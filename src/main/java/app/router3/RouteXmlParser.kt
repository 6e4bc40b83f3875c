/*
 * Reads a route-definition XML resource into a map of RouteStored entries keyed by stored.key,
 * then hands the map to the caller's loadInto callback wrapped in a RouteMapSource. loadRoutes
 * walks only the root's direct children. Each nyactivity, nydestination or nyfragment tag becomes
 * one entry, and that tag's own children add arguments and, for activities, interceptor names.
 * parseArgs and parseArgument turn an args tag into a RouteArgument on the entry and may write its
 * default into defaultArgs. Attributes are always read for the tag the parser currently stands on,
 * so each read must happen before the parser moves past that tag.
 */
package app.router3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import androidx.annotation.XmlRes
import androidx.core.content.res.getResourceIdOrThrow
import app.router.RouteMapConsumer
import app.router.RouteTargetType
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RouteXmlParser {
    /** Same as [loadRoutes]. */
    fun inflate(context: Context, @XmlRes resId: Int, loadInto: (RouteMapConsumer) -> Unit) =
        loadRoutes(context, resId, loadInto)

    /**
     * Throws XmlPullParserException when the resource has no element, IllegalArgumentException
     * when a required name attribute is missing, and getResourceIdOrThrow's exception when an id
     * is absent; loadInto runs only after every tag has parsed.
     */
    fun loadRoutes(
        context: Context,
        @XmlRes resId: Int,
        loadInto: (RouteMapConsumer) -> Unit
    ) {
        val resources: Resources = context.resources
        val parser: XmlResourceParser = resources.getXml(resId)
        // The attribute set follows the parser's position, so each later obtainAttributes call
        // reads the tag the parser is on at that moment.
        val set: AttributeSet = Xml.asAttributeSet(parser)
        var type: Int
        try {
            // Skips anything before the root element, such as comments or processing instructions,
            // until a start tag or the end of the document.
            type = parser.next()
            while (type != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
                type = parser.next()
            }
            // Reaching END_DOCUMENT here means the resource holds no element at all.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("no start tag found")
            }
            // An entry whose key matches an earlier one replaces it, so the last declaration wins.
            val routeMap = mutableMapOf<String, RouteStored>()
            // Tags other than the three route kinds fall through the when and are ignored, along
            // with everything nested inside them.
            parser.forEachChildTag {
                when (parser.name) {
                    "nyactivity" -> {
                        // These attributes must be read now, before the nested child loop below
                        // moves the parser off the nyactivity tag.
                        val activity = resources.obtainAttributes(set, StyleableAttrs.NyRouteActivity)
                        // A missing nyflags gives -1, which matches LaunchFlag.Default and so
                        // yields null intent flags.
                        val flag = activity.getInt(StyleableAttrs.NyRouteActivity_nyflags, LaunchFlag.Default.value)
                        val destinationName = activity.getString(StyleableAttrs.NyRouteActivity_android_name)
                            ?: throw IllegalArgumentException("destination should have a name")
                        // Reads the same attribute as destinationName, so both values are the same
                        // string.
                        val name = activity.getString(StyleableAttrs.NyRouteActivity_android_name)
                            ?: throw IllegalArgumentException("destination should have a name")
                        // A nyactivity without an id attribute aborts the whole load.
                        val id = activity.getResourceIdOrThrow(StyleableAttrs.NyRouteActivity_android_id)
                        // A value matching no LaunchFlag makes first throw NoSuchElementException.
                        // For example, nyflags 3 becomes NewTaskClearTop, which becomes
                        // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK.
                        LaunchFlag.values().first { it.value == flag }
                            .let {
                                when (it) {
                                    LaunchFlag.ClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    // ClearTopNewTask and NewTaskClearTop produce the same bit
                                    // combination.
                                    LaunchFlag.ClearTopNewTask -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    LaunchFlag.NewTask -> Intent.FLAG_ACTIVITY_NEW_TASK
                                    LaunchFlag.NewTaskClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    LaunchFlag.NewTaskClearTask -> Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    LaunchFlag.Default -> null
                                }
                            }
                            .let { flags ->
                                val enterAnim = activity.getInt(StyleableAttrs.NyRouteActivity_enterAnim, -1)
                                // Both animation values are -1 when the attribute is absent.
                                val exitAnim = activity.getInt(StyleableAttrs.NyRouteActivity_exitAnim, -1)
                                RouteStored(
                                    destinationName,
                                    RouteTargetType.ACTIVITY,
                                    name = name,
                                    id = id,
                                    enterAnim = enterAnim,
                                    exitAnim = exitAnim,
                                    flags = flags,
                                )
                            }
                            .also { stored ->
                                parser.forEachChildTag {
                                    // Only args and nyinterceptor children are acted on; other
                                    // child tags are skipped.
                                    val tagName = parser.name
                                    when {
                                        tagName == "args" -> {
                                            parseArgs(resId, resources, set, stored)
                                        }
                                        tagName == "nyinterceptor" -> {
                                            parseInterceptor(resources, set, stored)
                                        }
                                    }
                                }
                                // The entry is stored only after its children are parsed, so it
                                // already holds their arguments and interceptor names.
                                activity.recycle()
                                routeMap[stored.key] = stored
                            }
                    }
                    "nydestination" -> {
                        // Attributes are read here before ArgsTagHandler moves the parser into the
                        // child tags.
                        val dest = resources.obtainAttributes(set, StyleableAttrs.NyRouteDest)
                        val activityName = dest.getString(StyleableAttrs.NyRouteDest_android_name)
                            ?: throw IllegalArgumentException("external destination need a name")
                        val name = dest.getString(StyleableAttrs.NyRouteActivity_android_name)
                            ?: throw IllegalArgumentException("destination should have a name")
                        // A nydestination without an id attribute aborts the whole load.
                        val id = dest.getResourceIdOrThrow(StyleableAttrs.NyRouteDest_android_id)
                        RouteStored(
                            name,
                            RouteTargetType.DESTINATION,
                            name = activityName,
                            id = id,
                            flags = null,
                        )
                            .also { stored ->
                                parser.forEachChildTag(ArgsTagHandler(resId, resources, set, this@RouteXmlParser, stored, parser))
                                dest.recycle()
                                // The entry is stored after its child tags are processed, so
                                // anything they add is already on it.
                                routeMap[stored.key] = stored
                            }
                    }
                    "nyfragment" -> {
                        val fragment = resources.obtainAttributes(set, StyleableAttrs.NyRouteFragment)
                        // parent is null when the tag has no parent attribute, and it is passed on
                        // as is to XmlTagHandler.
                        val parent = fragment.getString(StyleableAttrs.NyRouteFragment_parent)
                        val activityName = fragment.getString(StyleableAttrs.NyRouteFragment_android_name)
                            ?: throw IllegalArgumentException("fragment destination need a name")
                        // The route key: the path attribute when given, else the class name.
                        val name = fragment.getString(StyleableAttrs.NyRouteFragment_path)
                            ?: activityName
                        // Reads the same attribute as activityName, so className always equals it.
                        val className =
                            fragment.getString(StyleableAttrs.NyRouteFragment_android_name) ?: throw IllegalArgumentException(
                                "destination should have a name"
                            )
                        val id = fragment.getResourceIdOrThrow(StyleableAttrs.NyRouteFragment_android_id)
                        // Both animation values are -1 when the attribute is absent, just as for
                        // activities.
                        val enterAnim = fragment.getInt(StyleableAttrs.NyRouteFragment_enterAnim, -1)
                        val exitAnim = fragment.getInt(StyleableAttrs.NyRouteFragment_exitAnim, -1)
                        RouteStored(
                            name,
                            RouteTargetType.FRAGMENT,
                            name = className,
                            id = id,
                            flags = null,
                            enterAnim = enterAnim,
                            exitAnim = exitAnim,
                        )
                            .also { stored ->
                                parser.forEachChildTag(XmlTagHandler(parser, this@RouteXmlParser, stored, resources, set, resId, parent, activityName))
                                fragment.recycle()
                                routeMap[stored.key] = stored
                            }
                    }
                }
            }

            // The callback decides which atlas is filled, by calling accept on the source it
            // receives.
            loadInto(RouteMapSource(routeMap))
        } catch (e: Exception) {
            throw e
        } finally {
            // Runs on success and on failure, so the resource parser is released either way.
            parser.close()
        }
    }

    /**
     * Builds one argument from an args tag. The name and type are required, nullable defaults to
     * false, and the default value string is optional.
     */
    internal fun parseArgument(
        stored: RouteStored,
        array: TypedArray,
        resources: Resources,
        resId: Int
    ): RouteArgument {
        val argumentName = array.getString(StyleableAttrs.NyRouteArgs_argsName)
            ?: throw XmlPullParserException("argument should have a name")
        val nullable = array.getBoolean(StyleableAttrs.NyRouteArgs_nullable, false)
        val type = array.getString(StyleableAttrs.NyRouteArgs_argsType)
            ?: throw IllegalArgumentException("argument should have a type")
        // "@name" is replaced by the name of the route that declares the argument
        val defaultValue = when (val d = array.getString(StyleableAttrs.NyRouteArgs_android_defaultValue)) {
            "@name" -> stored.name
            else -> d
        }
        // Validation runs before the argument is built and uses the package that owns the resource
        // id.
        ArgumentHandler.validate(type, resources.getResourcePackageName(resId))
        // valueIsSet is true exactly when a default string exists. For example, a missing
        // defaultValue gives null and valueIsSet false, while "@name" gives the route's name.
        return RouteArgument(
            type = type,
            pkgName = resources.getResourcePackageName(resId),
            nullable = nullable,
            defaultValue = defaultValue,
            valueIsSet = defaultValue != null,
            name = argumentName,
        )
    }

    /**
     * Must be called while the parser is on the args start tag, because obtainAttributes reads
     * attributes at the current position.
     */
    internal fun parseArgs(
        resId: Int,
        resources: Resources,
        set: AttributeSet,
        stored: RouteStored
    ) {
        val array = resources.obtainAttributes(set, StyleableAttrs.NyRouteArgs)
        val argument = parseArgument(stored, array, resources, resId)
        // Every parsed argument is added to interceptorList, whether or not it has a default.
        stored.interceptorList.add(argument)
        // Only arguments with a default value, or that accept null, get an entry written into
        // defaultArgs at load time.
        if (argument.hasDefaultValue || argument.nullable) {
            // An argument that is nullable but has no default is still passed to RouteArgBundler
            // here.
            RouteArgBundler(argument)(stored.defaultArgs)
        }
        // Recycled only after parseArgument has finished reading every attribute it needs.
        array.recycle()
    }

    /**
     * Adds one interceptor name to the entry's childRoutes and requires the name attribute.
     */
    internal fun parseInterceptor(
        resources: Resources,
        set: AttributeSet,
        stored: RouteStored
    ) {
        val array = resources.obtainAttributes(set, StyleableAttrs.NyInterceptor)
        // apply returns the string itself, so the elvis branch fires only when the name attribute
        // is missing.
        array.getString(StyleableAttrs.NyInterceptor_android_name)?.apply {
            stored.childRoutes.add(this)
        } ?: throw IllegalArgumentException("Interceptor should indicate a name")
        array.recycle()
    }

    // Calls block for every start tag directly below the current element
    private fun XmlPullParser.forEachChildTag(block: (XmlPullParser) -> Unit) {
        // Depth of the current element's children. For example, a root at depth 1 has children at
        // depth 2.
        val innerDepth = depth + 1
        var childDepth = 0
        while (true) {
            val type = next()
            // At an END_TAG, depth is still that of the closing element, so the loop ends at the
            // current element's own end tag, whose depth is one below innerDepth. A child's end
            // tag at innerDepth does not end it.
            if ((type == XmlPullParser.END_DOCUMENT || depth.also { childDepth = it } < innerDepth) &&
                type == XmlPullParser.END_TAG
            ) {
                return
            }
            // block runs for direct children only; grandchildren have a depth greater than
            // innerDepth and are skipped. block may consume a child's subtree, and the parser then
            // stands on that child's end tag.
            if (type == XmlPullParser.START_TAG && childDepth <= innerDepth) {
                block(this)
            }
        }
    }

    /**
     * Each value is the integer a nyflags attribute can hold; Default's -1 is also the value used
     * when the attribute is absent.
     */
    enum class LaunchFlag(val value: Int) {
        ClearTop(0),
        ClearTopNewTask(1),
        NewTask(2),
        NewTaskClearTop(3),
        NewTaskClearTask(4),
        Default(-1);

        companion object
    }
}
