package app.modules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ModuleHolder {
    /**
     * Stays null until something assigns it; readers must handle the null case.
     */
    var registry: DeepLinkResolver? = null
}
