/*
 * Interface with no methods; BasketUpdateObserver casts the instance it holds to
 * BasketLayoutCallbackImpl before use.
 */
package promotion.basket.ui;

public interface BasketLayoutCallback {
}
