package brivanor.cardmanager.handlers

/**
 * Marker object with no members (the argument of the card manager's unbind-failure popup handler).
 */
object FragmentStabilityMarker
