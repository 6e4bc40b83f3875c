/*
 * Status codes paired with message templates. Templates that hold %s are filled through
 * getMsg(String), and the others are returned as written.
 */
package app.status;

public enum StatusCode {

    /**
     * Zero means success, certificate and server errors use 1001 to 1006, and the unknown error
     * uses 915.
     */
    SUCCESS(0, "Success"),
    //=============certificate=============
    CERTIFICATE_POST_SERVER_FAILED(1001, "Certificate server connection exception (http status code: {%s})"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(1002, "Certificate local connection exception (exception message: {%s})"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(1003, "Certificate data error"),
    //=============post server=============
    POST_SERVER_FAILED(1004, "Connection exception (http status code: {%s})"),
    POST_SERVER_LOCAL_EXCEPTION(1005, "Local connection exception (exception message: {%s})"),
    SERVER_GET_WRONG_CONTENT(1006, "Response data error"),
    //=============exception=============
    UNKNOWN_ERROR(915, "Unknown error");

    private int status;
    private String msg;


    private StatusCode(final int status, final String msg) {
        this.status = status;
        this.msg = msg;
    }


    public String getMsg() {
        return this.msg;
    }


    public int getStatus() {
        return this.status;
    }


    /**
     * String.format fills the %s inside the braces: POST_SERVER_FAILED.getMsg("500") gives
     * "Connection exception (http status code: {500})". For a template without %s, the argument is
     * ignored.
     */
    public String getMsg(final String value) {
        return String.format(this.msg, value);
    }
}
