/*
 * Checked exception for a failed coupon collect. It keeps the error category and the message,
 * which it also passes to the superclass. It also keeps whatever first-download record the thrower
 * supplies, which may be null.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoIdData;

public class CollectCouponException extends Exception {
    public enum CollectCouponErrorType{
        FAIL,
        FIRST_DOWNLOAD_INVALID,
        FIRST_DOWNLOAD_ALREADY_COLLECTED,
        UNKNOWN
    }
    public final CollectCouponErrorType errorType;
    public final String message;
    public final CyteRoFirstDownloadByCyteRoIdData firstDownloadData;

    public CollectCouponException(CollectCouponErrorType errorType, String message, CyteRoFirstDownloadByCyteRoIdData firstDownloadByCyteRoIdData) {
        super(message);
        this.errorType = errorType;
        this.message = message;
        this.firstDownloadData = firstDownloadByCyteRoIdData;
    }
}
