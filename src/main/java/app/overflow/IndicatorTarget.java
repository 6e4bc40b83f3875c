package app.overflow;

/**
 * The view that an {@link OverflowState} belongs to; the page listener scrolls it through this
 * reference.
 */
public interface IndicatorTarget {
}
