/*
 * Describes one route target and how to open it: its key, type, destination id, argument bundle,
 * interceptor names, required arguments and optional parent info. Callers adjust arguments with
 * applyExtras or withInfo, then call navigate or open, which hand the route to the router engine.
 * The metadata can be written to a Parcel, but only the constructor properties are written.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.IdRes
import app.router.RouteTargetType
import app.router3.RouteCallback
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.RouteArgument

data class RouteMeta(
    val key: String,
    val type: RouteTargetType,
    val name: String,
    @IdRes
    val id: Int,
    val args: Bundle,
    val destInterceptors: List<String>,
    val argsRequired: List<RouteArgument>,
    val parentTransInfo: ParentRouteTransInfo?,
) : Parcelable {
    /**
     * Declared outside the constructor, so these mutable fields take no part in the data class's
     * equals, hashCode or copy and are not written to the parcel.
     */
    internal lateinit var context: Context
    internal var requestCode: Int? = null
    internal val extrasBuilder = RouteInfo()
    internal var cursor = -1
    internal var mark = -1

    override fun describeContents(): Int {
        return 0
    }

    @JvmOverloads
    internal fun navigateWithCallback(context: Context, callBack: RouteCallback? = null) {
        // Any exception from the engine, including one raised before it has started, is logged and
        // swallowed, so it never reaches the caller.
        try {
            NyRouterEngine.getInstance().navigate(
                context = context,
                route = this,
                callback = callBack,
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("RouteMeta", "message = ${ex.message}", ex)
            Log.e("RouteMeta", "engine may not be started yet")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeBundle(args)
        dest.writeStringList(destInterceptors)
        // Written as a count followed by each argument, so the reader knows how many to rebuild.
        dest.writeInt(argsRequired.size)
        for (argument in argsRequired) {
            argument.writeToParcel(dest, flags)
        }
        // A 0 or 1 marker comes before the optional parent info so createFromParcel can tell
        // whether any follows.
        if (parentTransInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parentTransInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RouteMeta> {
        override fun createFromParcel(parcel: Parcel): RouteMeta {
            val key = parcel.readString()!!
            // The type is restored by enum name, so a name missing from RouteTargetType throws
            // here.
            val type = RouteTargetType.valueOf(parcel.readString()!!)
            val name = parcel.readString()!!
            val id = parcel.readInt()
            val args = parcel.readBundle(RouteMeta::class.java.classLoader)!!
            val destInterceptors = parcel.createStringArrayList()!!
            val argsSize = parcel.readInt()
            val argsRequired = ArrayList<RouteArgument>(argsSize)
            repeat(argsSize) {
                argsRequired.add(RouteArgument.CREATOR.createFromParcel(parcel))
            }
            val parentTransInfo = if (parcel.readInt() == 0) {
                null
            } else {
                ParentRouteTransInfo.CREATOR.createFromParcel(parcel)
            }
            return RouteMeta(
                key = key,
                type = type,
                name = name,
                id = id,
                args = args,
                destInterceptors = destInterceptors,
                argsRequired = argsRequired,
                parentTransInfo = parentTransInfo
            )
        }

        override fun newArray(size: Int): Array<RouteMeta?> {
            return arrayOfNulls(size)
        }
    }

    fun isUnknownType(): Boolean {
        return type == RouteTargetType.UNKNOWN
    }

    @JvmOverloads
    fun navigate(context: Context, callBack: RouteCallback? = null) {
        navigateWithCallback(context, callBack)
    }

    /** Same as [navigate]; a null context (a screen no longer attached) opens nothing. */
    @JvmOverloads
    fun open(context: Context?, callBack: RouteCallback? = null) {
        context?.let { navigate(it, callBack) }
    }

    fun applyExtras(lambda: RouteInfo.() -> Unit): RouteMeta {
        // The builder lives on the route, so each call adds to what earlier calls set; its route
        // arguments are then merged into args, overwriting equal keys: args holding a=1 with route
        // arguments a=2, b=3 end as a=2, b=3.
        extrasBuilder.apply(lambda)
        extrasBuilder.routeArgs?.let { arguments ->
            args.putAll(arguments)
        }
        return this
    }

    /** The same as [applyExtras], under the name the route callers use. */
    fun withInfo(lambda: RouteInfo.() -> Unit): RouteMeta = applyExtras(lambda)
}
