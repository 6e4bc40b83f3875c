package prime.callback;

/**
 * Receives whether Google Pay can be used, with a message telling why when it cannot.
 */
public interface ReadyToPayCallback {
    void onResult(String message, boolean isAvailable);
}
