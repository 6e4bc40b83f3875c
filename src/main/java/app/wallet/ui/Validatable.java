/*
 * Declares one method, isValid, whose boolean result each implementer defines.
 */
package app.wallet.ui;

public interface Validatable<T> {

	boolean isValid();
}
