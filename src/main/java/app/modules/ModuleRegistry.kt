package app.modules

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import java.util.ServiceLoader

@StabilityInferred(parameters = 0)
object ModuleRegistry {
    /**
     * Must be assigned before any lazy property below is first read, or reading throws.
     */
    lateinit var modules: List<ModuleProvider>

    /**
     * Loads every ModuleProvider service (the @AutoService modules) with the application's class
     * loader and keeps them in [modules]. NyApp calls this once, before the module lookups.
     */
    @JvmStatic
    fun init(application: Application) {
        modules = ServiceLoader.load(ModuleProvider::class.java, application.classLoader).toList()
    }

    /**
     * The modules loaded by [init]; throws if init has not run yet.
     */
    @JvmStatic
    @JvmName("loadedModules")
    fun getModules(): List<ModuleProvider> = modules

    /**
     * Each lookup runs once, on first access; the result is then cached for the app's lifetime.
     */
    val cartComponent by lazy(CartComponentLookup)
    val promotionHandler by lazy(PromotionHandlerLookup)
    internal val appStartupHook by lazy(AppStartupHookLookup)
    val appInitializer by lazy(AppInitializerLookup)
    val couponService by lazy(CouponServiceLookup)

    val brivaNorTabSource by lazy(BrivaNorTabSourceLookup)
}
