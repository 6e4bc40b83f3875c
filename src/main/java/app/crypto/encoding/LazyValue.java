/*
 * Runs create() on the first getValue() call and returns that cached result afterwards, under a
 * lock.
 */
package app.crypto.encoding;

public abstract class LazyValue {

    public EncodedValue value = null;

    public final synchronized EncodedValue getValue() {
        if (value == null) {
            value = create();
        }

        return value;
    }

    public abstract EncodedValue create();
}
