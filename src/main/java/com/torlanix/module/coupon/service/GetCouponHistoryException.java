package com.torlanix.module.coupon.service;

/**
 * Loading the coupon use history failed: EMPTY when there is no history, UNKNOWN with the
 * server's message otherwise.
 */
public class GetCouponHistoryException extends Exception {
    public enum GetHistoryErrorType {
        EMPTY,
        UNKNOWN
    }

    public final GetHistoryErrorType errorType;
    /**
     * Empty unless the message constructor was used.
     */
    public final String errorMessage;

    public GetCouponHistoryException(GetHistoryErrorType errorType) {
        this.errorType = errorType;
        this.errorMessage = "";
    }

    /**
     * A failure with a message to show counts as UNKNOWN.
     */
    public GetCouponHistoryException(String errorMessage) {
        super(errorMessage);
        this.errorType = GetHistoryErrorType.UNKNOWN;
        this.errorMessage = errorMessage;
    }
}
