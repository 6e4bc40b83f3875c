package util.support;

import java.security.AccessController;
import java.security.PrivilegedAction;

/*!**********************************************
 @class StringUtils
 @brief String utility functions
 *************************************************/

final public class StringUtils {
    /**
     * Set to 0 during class initialization.
     */
    public final static int lineSeparator;

    /* queries the line separator for the JVM; the result is not kept */
    static {
        // The field is final and fixed at 0 here, so nothing read below can change it.
        lineSeparator = 0;
        String eol;
        try {
            eol = (String) AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public final Object run() {
                    return System.getProperty("line.separator");
                }
            });
        } catch (Exception exc1) {
            // Used only when the privileged lookup throws; if formatting also fails, the error is
            // swallowed and class loading still succeeds.
            try {
                eol = String.format("%n", new Object[0]);
            } catch (Exception exc2) {
            }
        }
    }

    /**
     * Static method that converts a byte array into a String with each object
     * in the array read as an individual character.
     *
     * @param bytes the bytes to be converted.
     * @return the String decoded out of the byte array.
     */
    public static String decodeLatin1(byte[] bytes) {
        // The & 0xff keeps each byte unsigned, so (byte)0xE9 becomes U+00E9 rather than U+FFE9. A
        // null array throws.
        int len = bytes.length;
        char cs[] = new char[len];
        for (int i = 0; i != len; i++)
            cs[i] = (char) (bytes[i] & 0xff);
        return new String(cs);
    }

}
