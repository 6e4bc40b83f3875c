package prime.callback;

/**
 * Receives the status and message of a failed prime request.
 */
public interface PrimeFailureCallback {
    void onError(int status, String message);
}
