package app.startup3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import app.cms.HomePageFragmentFactory
import app.location.ActivityCloser
import java.lang.ref.WeakReference

/**
 * Process-wide holder of the application and its context; NyApp.attachBaseContext publishes the
 * instance, the application and the context before any other start-up code runs.
 */
class AppContextHolder {
    // Set by NyApp.onCreate once the CMS module is loaded.
    var fragmentFactory: HomePageFragmentFactory? = null

    companion object {
        @JvmStatic
        lateinit var instance: AppContextHolder

        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        lateinit var context: Context

        /** Same context as [context], under the name older callers read. */
        @JvmStatic
        val appContext: Context
            get() = context

        /** Same context as [context]. */
        @JvmStatic
        val c: Context
            get() = context

        private var startedActivity: WeakReference<Activity>? = null

        /**
         * The most recently started activity (set by ActivityLifecycleTracker), else the most
         * recently created one that is still tracked, or null.
         */
        @JvmStatic
        var currentActivity: Activity?
            get() = startedActivity?.get() ?: ActivityCloser.activities.lastOrNull()
            set(value) {
                startedActivity = value?.let { WeakReference(it) }
            }

        @JvmStatic
        fun getResources(): Resources = context.resources

        /** Publishes the application and its context, for modules that start with only the application. */
        @JvmStatic
        fun setup(application: Application) {
            this.application = application
            context = application
        }
    }
}
