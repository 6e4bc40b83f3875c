/*
 * Joins three strings, the list's toString and a fourth string in a new StringBuilder; a null
 * first string throws NullPointerException.
 */
package text;

import java.util.List;

public final class StringConcat {

    public static StringBuilder concat(String string, String string2, String string3, List list, String string4) {
        return new StringBuilder(string).append(string2).append(string3).append(list).append(string4);
    }
}
