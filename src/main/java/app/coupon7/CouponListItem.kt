/*
 * Base for coupon list rows; each row carries an integer view type.
 */
package app.coupon7

internal abstract class CouponListItem(@JvmField val viewType: Int)
