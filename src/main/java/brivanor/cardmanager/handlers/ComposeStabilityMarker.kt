package brivanor.cardmanager.handlers

/**
 * Marker object with no members (the argument of the card manager's unbind-success toast handler).
 */
object ComposeStabilityMarker
