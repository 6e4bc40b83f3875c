package app.modules

/**
 * A feature module that also brings its own route settings.
 */
interface RouteModuleProvider : ModuleProvider, ConfigHolder
