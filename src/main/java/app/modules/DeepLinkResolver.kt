package app.modules

import android.content.Context
import app.navigation.ActivityAction

/**
 * Turns links and push messages into in-app destinations. The app registers one instance in
 * ModuleHolder.registry; callers cast it to the concrete resolver they need.
 */
interface DeepLinkResolver {

    /** The in-app destination for a web or app link, or null when the app has no page for it. */
    fun resolveUrlRoute(url: String?): ActivityAction?

    companion object {
        /** The registered resolver, or null before the app has registered one. */
        @JvmStatic
        var resolver: DeepLinkResolver?
            get() = ModuleHolder.registry
            set(value) {
                ModuleHolder.registry = value
            }

        /** The resolver to use for screens of [context]'s app: the registered one, if any. */
        @JvmStatic
        fun from(context: Context): DeepLinkResolver? = resolver
    }
}
