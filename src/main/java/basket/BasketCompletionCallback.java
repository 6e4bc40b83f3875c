package basket;

/**
 * Told once, when every add-to-cart request of the basket has finished. message holds the
 * collected error text and is empty when all items succeeded.
 */
public interface BasketCompletionCallback {
    void onComplete(String message);
}
