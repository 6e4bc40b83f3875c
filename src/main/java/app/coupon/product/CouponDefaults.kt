/*
 * Presenter extension forwarding to loadProductList; omitted arguments default to page 0, rows 0,
 * 100 pages and no retry.
 */
package app.coupon.product

fun CouponProductPresenter.loadWithDefaults(
    defaultPage: Int = 0,
    defaultRows: Int = 0,
    maxPages: Int = 100,
    retryOnFailure: Boolean = false
) {
        this.loadProductList(
            defaultPage,defaultRows,
            maxPages,retryOnFailure);
    }
