package com.torlanix.data.model.login;

/**
 * Result of a login, register or password request: the return code (e.g. "API3041"), the data
 * (for some codes the next page to go to) and the server message.
 */
public class LoginReturnCode {

    // Return codes the login flows branch on; the value is the code itself.
    public static final String API3001 = "API3001";
    public static final String API3024 = "API3024";
    public static final String API3091 = "API3091";
    public static final String API3092 = "API3092";
    public static final String API3099 = "API3099";
    public static final String API3151 = "API3151";
    public static final String API3152 = "API3152";
    public static final String API3154 = "API3154";
    public static final String API3155 = "API3155";
    public static final String API3159 = "API3159";

    public String ReturnCode;

    public String Data;

    public String Message;
}
