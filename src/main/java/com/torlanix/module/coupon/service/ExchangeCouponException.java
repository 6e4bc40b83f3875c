package com.torlanix.module.coupon.service;

/**
 * A point or coupon exchange the server refused; errorMessage is the server's text to show.
 */
public class ExchangeCouponException extends Exception {
    public final String errorMessage;

    public ExchangeCouponException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
