package app.globals

/**
 * Type of the shared provider that [AppGlobals] holds; LoopbackProvider implements it.
 */
interface Loopback
