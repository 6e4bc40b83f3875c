/*
 * Marker interface with no methods; implementers add any data they need themselves.
 */
package app.wallet.ui;

public interface WalletAction {
}
