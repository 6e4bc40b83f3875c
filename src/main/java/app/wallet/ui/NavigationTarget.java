/*
 * Marker interface with no methods; NavigationTargetHome implements it as a singleton.
 */
package app.wallet.ui;

public interface NavigationTarget {
}
