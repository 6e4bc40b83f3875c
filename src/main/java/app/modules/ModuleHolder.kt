package app.modules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ModuleHolder {
    /**
     * Stays null until something assigns it; readers must handle the null case.
     */
    @JvmField
    var registry: DeepLinkResolver? = null

    /**
     * Publishes the app's link resolver; NyApp calls this at start-up before any link is handled.
     */
    @JvmStatic
    fun init(resolver: DeepLinkResolver) {
        registry = resolver
    }
}
