/*
 * Serves as the single shared empty Optional2. Every operation that would need a value either
 * throws, returns null or false, or hands back the shared instance without calling the supplied
 * callback or fallback.
 */
package util.optional;

import fallback.Fallback;

/** Implementation of {@link Optional2} not containing a reference. */
public final class Absent<T> extends Optional2<T> {
  private static final long serialVersionUID = 0L;

  /**
   * One instance serves every type parameter. The unchecked casts in the methods below work
   * because it never holds a value of T.
   */
  public static final Absent<Object> ABSENT = new Absent<Object>();

  @Override
  public boolean isPresent() {
    return false;
  }

  @Override 
  public T get() {
    throw new IllegalStateException("Optional.get() cannot be called on an absent value");
  }

  @Override 
  public Optional2<T> ifPresent(Consumer2<T> consumer) {
    return (Optional2<T>) ABSENT;
  }

  @Override
  public T orNull() {
    return null;
  }

  @Override 
  public Optional2 or(Fallback fallback) {
    return ABSENT;
  }


  @Override 
  public <V> Optional2<V> transform(Function6<? super T, V> function) {
    return (Optional2<V>) ABSENT;
  }


  @Override
  public boolean equals(Object object) {
    // Identity equality is enough here, because readResolve swaps any deserialized copy back to
    // the single shared instance.
    return object == this;
  }

  @Override
  public int hashCode() {
    return 0x79a31aac;
  }

  @Override 
  public String toString() {
    return "Optional.absent()";
  }

  private Object readResolve() {
    return ABSENT; 
  }
}
