/*
 * Checked exception for a failed coupon detail load. The no-argument constructor sets UNKNOWN, the
 * type constructor sets the given category, and the String constructor sets MESSAGE along with the
 * server text.
 */
package com.torlanix.module.coupon.service;

public class GetCouponDetailException extends Exception {
    public enum CouponDetailErrorType{
        EMPTY,
        UNKNOWN,
        MESSAGE
    }
    /**
     * Starts empty and is never passed to the superclass, so getMessage stays null.
     */
    public String message = "";
    public final CouponDetailErrorType errorType;

    public GetCouponDetailException() {
        errorType = CouponDetailErrorType.UNKNOWN;
    }
    public GetCouponDetailException(CouponDetailErrorType errorType) {
        this.errorType = errorType;
    }
    public GetCouponDetailException(String message) {
        this.errorType = CouponDetailErrorType.MESSAGE;
        this.message = message;
    }

    /**
     * The server message carried by a MESSAGE error; empty for the other types.
     */
    public String getErrorMessage() {
        return message;
    }
}
