package app.stability;

/**
 * Holds one StabilityMarker reference with no guard, so readers must handle null.
 */
public final class ProductMetaHolder {
    public StabilityMarker meta;
}
