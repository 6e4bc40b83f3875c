package quanelor

/**
 * Class with no members. Its one shared instance is created lazily on first access.
 */
class StabilityMarkerOne {
    companion object {
        internal val instance by lazy { StabilityMarkerOne() }
    }
}
