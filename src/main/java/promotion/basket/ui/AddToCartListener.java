package promotion.basket.ui;

import basket.BasketCompletionCallback;

/**
 * Told once, when every add-to-cart request of a basket run has finished (see
 * BasketCompletionCallback); the add-to-cart stream holds it for the run.
 */
public interface AddToCartListener extends BasketCompletionCallback {
}
