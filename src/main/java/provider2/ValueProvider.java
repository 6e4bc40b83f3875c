/*
 * Generic contract for objects that expose one held value through getValue.
 */
package provider2;

public interface ValueProvider<T> {

    T getValue();

}
