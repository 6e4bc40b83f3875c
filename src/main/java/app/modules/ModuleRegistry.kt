package app.modules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ModuleRegistry {
    /**
     * Must be assigned before any lazy property below is first read, or reading throws.
     */
    lateinit var modules: List<ModuleProvider>

    /**
     * Each lookup runs once, on first access; the result is then cached for the app's lifetime.
     */
    val cartComponent by lazy(CartComponentLookup)
    val promotionHandler by lazy(PromotionHandlerLookup)
    val appStartupHook by lazy(AppStartupHookLookup)
    val appInitializer by lazy(AppInitializerLookup)
    val couponService by lazy(CouponServiceLookup)

    val brivaNorTabSource by lazy(BrivaNorTabSourceLookup)
}
