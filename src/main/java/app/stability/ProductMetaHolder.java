package app.stability;

/**
 * Holds one StabilityMeta reference with no guard, so readers must handle null.
 */
public final class ProductMetaHolder {
    public StabilityMeta meta;
}
