/*
 * Singleton object with no members, so it carries no state.
 */
package app.coupon.callback

object EmptyStabilityHolder
