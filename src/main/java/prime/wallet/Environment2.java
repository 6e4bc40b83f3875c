package prime.wallet;

/**
 * The payment SDK's server environment: the sandbox takes test payments, production real ones.
 * Each names the host that prime requests go to.
 */
public enum Environment2 {
    Sandbox("https://sandbox.tappaysdk.com"),
    Production("https://prod.tappaysdk.com");

    private final String host;

    Environment2(String host) {
        this.host = host;
    }

    /** The environment's prime server joined with the given path. */
    public String url(String path) {
        return host + path;
    }
}
