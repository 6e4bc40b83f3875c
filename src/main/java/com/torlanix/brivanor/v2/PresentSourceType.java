package com.torlanix.brivanor.v2;

/**
 * Coupon types.
 */
public enum PresentSourceType {

    /**
     * Plain coupon, the non-electronic counterpart of CyteRo.
     */
    Coupon,

    /**
     * E-coupon
     */
    CyteRo,
}
