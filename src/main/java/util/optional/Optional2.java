package util.optional;

import java.io.Serializable;

import fallback.Fallback;

/**
 * Optional holder with two forms, Absent and Present.
 */
public abstract class Optional2<T> implements Serializable {
  /**
   * Returns an {@code Optional2} containing the given {@code reference}, or the absent
   * instance if {@code reference} is null.
   */
  public static <T> Optional2<T> of(T reference) {
    // Null maps to the shared absent instance, so a Present never holds null.
    return reference == null
        ? (Optional2<T>) Absent.ABSENT
        : new Present<T>(reference);
  }

  
  public abstract boolean isPresent();

  
  /**
   * Throws IllegalStateException when absent; check isPresent() or use orNull() first.
   */
  public abstract T get();

  public abstract Optional2<T> ifPresent(Consumer2<T> consumer);


  public abstract T orNull();

  public abstract <V> Optional2<V> transform(Function6<? super T, V> function);

  public abstract Optional2 or(Fallback fallback);

  private static final long serialVersionUID = 0;
}
