/*
 * Adds nextValue's hash to hash and multiplies by 31: combineHash(2, 31) = (2 + 31) * 31 = 1023.
 */
package app.wallet.ui;

public final class HashUtils {
    public static int combineHash(int nextValue, int hash) {
        return (Integer.hashCode(nextValue) + hash) * 31;
    }
}
