package util.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

/*!*********************************************
 @class Array useful functions.
 **************************************************/
final public class ArrayUtils {

    /**
     * Iterates the given array in place from index 0; i is public, so setting it changes what next
     * returns.
     */
    final public static class ArrayIterator<T> implements Iterator<T> {
        public int i = 0;
        public final T[] array;

        public ArrayIterator(T[] arr) {
            array = arr;
        }

        @Override
        public final boolean hasNext() {
            return i < array.length;
        }

        @Override
        public final T next() {
            if (i == array.length)
                throw new NoSuchElementException("Out of elements: " + i);
            return array[i++];
        }

        /**
         * This operation cannot be supported with this iterator.
         */
        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }
    /**
     * A function to get a byte array from an array with a possible null value
     *
     * @param a The array to alter
     * @return a new array
     */
    public static byte[] cloneBytes(byte[] a) {
        return (a == null) ? null : a.clone();
    }

    /**
     * A function to get a short array from an array with a possible null value
     *
     * @param a The array to alter
     * @return a new array
     */
    public static short[] cloneShorts(short[] a) {
        return (a == null) ? null : a.clone();
    }


    /**
     * Copy remaining input after the first 4 bytes
     * @param len the total length including the 4 skipped bytes
     * @param b the source array
     * @return copy array
     */
    static public byte[] copyRemaining(int len, byte[] b) {
        // Lengths below 4 are rejected. If len runs past b, the tail stays zero: len 10 with a
        // 7-byte b gives 6 bytes, the last 3 zero.
        int l = len - 4;
        if (l < 0) {
            StringBuffer s = new StringBuffer(4);
            s.append(" > ").append(len);
            throw new IllegalArgumentException(s.toString());
        }
        byte[] arr = new byte[l];

        System.arraycopy(b, 4, arr, 0, Math.min(b.length - 4, l));
        return arr;
    }

    /**
     * @param array the bytes to hash
     * @return a hash code of a byte array
     */
    public static int hashBytes(byte[] array) {
        if (array == null) return 0;
        // Null gives 0 and empty gives 1. Elements fold from last to first and bytes are
        // sign-extended before the XOR: {1} gives 2*257 ^ 1 = 515.
        int value = 1 + array.length;
        for (int i = array.length - 1; i >= 0; i--)
            value = value * 257 ^ array[i];
        return value;
    }

    /**
     * A function for hashing integer values into a integer
     *
     * @param array The array of integers to be taken
     * @return the hash of a integer array
     */
    public static int hashInts(int[] array) {
        if (array == null) return 0;
        int value = 1 + array.length;
        for (int i = array.length - 1; i >= 0; i--)
            value = value * 257 ^ array[i];
        return value;
    }

    /**
     * A function for hashing short values into a integer
     *
     * @param array The array of short to be taken
     * @return the hash of a short array
     */
    public static int hashShorts(short[] array) {
        if (array == null) return 0;
        int value = 1 + array.length;
        // The & binds before the ^, so only the low 8 bits of each short count: {0x0102} gives
        // 2*257 ^ 2 = 512.
        for (int i = array.length - 1; i >= 0; i--)
            value = value * 257 ^ array[i] & 255;
        return value;
    }
    /**
     * A function for hashing short matrix values into a integer
     *
     * @param s is the two dimensional short array
     * @return the hash of the array
     */
    public static int hashShortMatrix(short[][] s) {
        // A null s throws, but a null row adds 0; each step multiplies by 257 and lets int
        // overflow wrap.
        int value = 0;
        for (int i = 0; i != s.length; i++)
            value = value * 257 + hashShorts(s[i]);
        return value;
    }
}
