package com.torlanix.module.coupon.service;

/**
 * Taking a coupon by its code failed; errorMessage is the server's text to show.
 */
public class TakeCouponException extends Exception {
    public final String errorMessage;

    public TakeCouponException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
