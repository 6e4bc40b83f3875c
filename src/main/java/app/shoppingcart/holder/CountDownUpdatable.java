/*
 * Contract for views whose countdown display is recomputed on demand.
 */
package app.shoppingcart.holder;

public interface CountDownUpdatable {
    void refreshCountDown();
}
