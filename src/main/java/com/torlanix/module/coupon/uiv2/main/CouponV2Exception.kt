/*
 * Exception whose text lives in errorMessage; the inherited Exception message stays null.
 */
package com.torlanix.module.coupon.uiv2.main

class CouponV2Exception(val errorMessage: String) : Exception()
