package app.cms.adapter

/**
 * Has no members; only its type carries meaning.
 */
class StabilityMarker
