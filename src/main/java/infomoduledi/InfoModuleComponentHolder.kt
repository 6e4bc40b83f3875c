package infomoduledi

import common.InfoModuleDetailModule

/**
 * Holds the info module's component, from which each detail page takes its own objects.
 */
object InfoModuleComponentHolder {
    val infoModuleComponent = InfoModuleComponent()
}

class InfoModuleComponent {
    /**
     * Scopes a detail page's module to this component; every page passes a new module, so pages
     * never share a presenter or store.
     */
    fun plus(module: InfoModuleDetailModule): InfoModuleDetailModule = module
}
