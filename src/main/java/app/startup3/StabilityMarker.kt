/*
 * Declares a stateless singleton with no members or behaviour.
 */
package app.startup3

object StabilityMarker
