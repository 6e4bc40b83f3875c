/*
 * A one-argument mapping that Optional2.transform applies to a present value.
 */
package util.optional;

public interface Function6<T, R> {
  R apply(T input);
}
