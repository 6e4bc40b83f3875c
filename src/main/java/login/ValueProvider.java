/*
 * Supplier of a single string value, taking no inputs.
 */
package login;

public interface ValueProvider {
    String provideValue();
}
