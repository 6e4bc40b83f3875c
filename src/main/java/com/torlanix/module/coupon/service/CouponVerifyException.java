/*
 * Checked exception for a failed coupon verification, carrying a category and, for server error
 * codes, a formatted message to display. Neither constructor passes a message to the superclass,
 * so getMessage returns null.
 */
package com.torlanix.module.coupon.service;

import androidx.annotation.NonNull;

import app.errorcode.ErrorCodeFormatter;

public class CouponVerifyException extends Exception {
    public enum CouponVerifyErrorType {
        GET_DATA_ERROR,
        OVER_USE_DATE,
        SYSTEM_ERROR,
        COUPON_TYPE_UNKNOWN, // 此是否可合併新舊版
        UNKNOWN_WITH_DISPLAY_CODE,
        UNKNOWN;
    }

    @NonNull
    public final CouponVerifyErrorType errorType;
    public final String displayMessage;

    public CouponVerifyException (@NonNull ErrorCodeFormatter.ApiHost apiHost,
                                  @NonNull String apiName,
                                  @NonNull String errorCode,
                                  @NonNull ErrorCodeFormatter.PageType pageType) {
        // The display text is built from the API host, API name, error code and page type, and the
        // type is fixed to UNKNOWN_WITH_DISPLAY_CODE.
        this.displayMessage = ErrorCodeFormatter.buildErrorCode(apiHost, apiName, errorCode, pageType);
        this.errorType = CouponVerifyErrorType.UNKNOWN_WITH_DISPLAY_CODE;
    }

    public CouponVerifyException(@NonNull CouponVerifyErrorType errorType) {
        this.errorType = errorType;
        this.displayMessage = null;
    }
}
