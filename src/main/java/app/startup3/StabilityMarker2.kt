/*
 * Declares a stateless internal singleton with no members and no behaviour.
 */
package app.startup3

internal object StabilityMarker2
