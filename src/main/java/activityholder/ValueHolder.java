/*
 * Wraps one replaceable Object reference so several holders can share it.
 */
package activityholder;

public final class ValueHolder {

// ------------------------------ FIELDS ------------------------------

    public Object value;
}
