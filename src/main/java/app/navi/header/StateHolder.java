/*
 * Mutable holder for one enabled flag, false until a caller sets it.
 */
package app.navi.header;

public final class StateHolder {

    public boolean enabled;
}
