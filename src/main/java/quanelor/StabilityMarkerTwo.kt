package quanelor

/**
 * Class with no members. Its one shared instance is created lazily on first access.
 */
class StabilityMarkerTwo {
    companion object {
        internal val instance by lazy { StabilityMarkerTwo() }
    }
}
