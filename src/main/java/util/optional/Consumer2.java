/*
 * A callback that takes one value and returns nothing, as passed to Optional2.ifPresent.
 */
package util.optional;

public interface Consumer2<T> {
  void apply(T input);
}
