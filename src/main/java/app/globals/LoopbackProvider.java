/*
 * Implements Loopback with a public field that always refers back to this same instance.
 */
package app.globals;

public final class LoopbackProvider implements Loopback {
    public final LoopbackProvider loopback = this;
}
