/*
 * Marker interface with no methods; WalletEffectNone implements it as a singleton.
 */
package app.wallet.ui;

public interface WalletEffect {
}
