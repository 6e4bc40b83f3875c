package com.torlanix.data.model.appmain;

/**
 * An app version whose members are logged out on start, with the message shown to them. Both
 * fields may be null.
 */
public class ForceLogoutVersion {

    public String Message;

    public String Version;
}
