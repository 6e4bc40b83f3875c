package app.modules

/**
 * Marker of a feature module's entry point. Modules register their implementations for this
 * type with AutoService; ModuleRegistry.modules holds the instances and the lookups pick the
 * one that implements the interface they need.
 */
interface ModuleProvider
