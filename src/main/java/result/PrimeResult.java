package result;

/**
 * A status code (0 = success) and its message.
 */
public final class PrimeResult {
    public final int resultCode;
    public final String message;

    public PrimeResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }
}
