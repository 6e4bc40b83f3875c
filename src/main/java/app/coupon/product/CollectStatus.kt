/*
 * COLLECT, NON_COLLECT and NO_SHOW are the three values of a collect status.
 */
package app.coupon.product

enum class CollectStatus {
    COLLECT, NON_COLLECT, NO_SHOW
}
