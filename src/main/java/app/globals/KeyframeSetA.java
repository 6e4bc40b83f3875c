/*
 * Holds three mutable Provider references and has no behaviour of its own.
 */
package app.globals;

import mx.Provider;

public final class KeyframeSetA {
    public Provider first, second, third;
}
