/*
 * Marker interface with no methods; PaymentStateIdle implements it as a singleton.
 */
package app.wallet.ui;

public interface PaymentState {
}
