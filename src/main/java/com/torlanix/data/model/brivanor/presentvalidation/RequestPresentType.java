package com.torlanix.data.model.brivanor.presentvalidation;

/**
 * Which present a validation call asks about; value is what the call sends as TypeDef.
 */
public enum RequestPresentType {
    OpenCard("OpenCard"),
    Register("Register");

    public final String value;

    RequestPresentType(String value) {
        this.value = value;
    }
}
