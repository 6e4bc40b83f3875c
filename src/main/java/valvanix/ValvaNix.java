/*
 * Groups an algorithm name with key and IV byte arrays.
 */
package valvanix;

public final class ValvaNix {
// ------------------------------ FIELDS ------------------------------

    public String algorithm;

    public byte[] key;

    public byte[] iv;
}
