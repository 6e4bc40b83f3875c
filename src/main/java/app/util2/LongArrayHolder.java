package app.util2;

/**
 * Holds a mutable {@code long[]}.
 */
public final class LongArrayHolder {
  /**
   * The array is not copied, so holders share it with whoever sets it.
   */
  public long[] values;
}
