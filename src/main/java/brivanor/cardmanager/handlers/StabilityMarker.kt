/*
 * Declares a stateless singleton with no members, so it carries no data.
 */
package brivanor.cardmanager.handlers

object StabilityMarker
