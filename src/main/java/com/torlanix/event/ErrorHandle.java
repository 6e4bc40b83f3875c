/*
 * Holds a message string given at construction, in a package-private field.
 */
package com.torlanix.event;

public class ErrorHandle {

    String mMessage;

    public ErrorHandle(String mMessage) {
        this.mMessage = mMessage;
    }
}
