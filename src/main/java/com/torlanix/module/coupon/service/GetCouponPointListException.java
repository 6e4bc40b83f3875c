package com.torlanix.module.coupon.service;

/**
 * Loading the point exchange coupon list failed: EMPTY when no coupon can be exchanged, UNKNOWN
 * otherwise.
 */
public class GetCouponPointListException extends Exception {
    public enum Reason {
        EMPTY,
        UNKNOWN
    }

    public final Reason reason;

    public GetCouponPointListException(Reason reason) {
        this.reason = reason;
    }
}
