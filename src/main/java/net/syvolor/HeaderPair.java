/*
 * Holds a name and value pair that the POST tasks set as a single request header.
 */
package net.syvolor;

public final class HeaderPair {
    public final String headerName;
    public final String headerValue;

    public HeaderPair(String name, String value) {
        headerName = name;
        headerValue = value;
    }
}
