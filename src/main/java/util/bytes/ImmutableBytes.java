package util.bytes;

/*!**********************************************
 @class ImmutableBytes
 @brief Holds a copy of a byte array.
 *************************************************/

final public class ImmutableBytes {
    // the array
    final public byte[] bytes;

    /**
     * Copies the given byte array.
     *
     * @param data the byte array
     */
    public ImmutableBytes(byte[] data) {
        // Copying keeps later writes to data out of bytes; a null data throws NullPointerException
        // here.
        int len = data.length;
        bytes = new byte[len];
        System.arraycopy(data, 0, bytes, 0, len);
    }
}
