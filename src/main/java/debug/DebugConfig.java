package debug;

/**
 * Debug switch of the DDCA client: when on, its requests and failures are logged. Off unless the
 * host app turns it on.
 */
public final class DebugConfig {

    public static Boolean enabled = Boolean.FALSE;

    private DebugConfig() {
    }
}
