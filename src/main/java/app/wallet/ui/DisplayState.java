/*
 * Marker interface with no methods; DisplayStateEmpty implements it as a singleton.
 */
package app.wallet.ui;

public interface DisplayState {
}
