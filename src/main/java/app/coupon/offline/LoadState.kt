/*
 * Loading progress states the offline coupon loader writes to the view model.
 */
package app.coupon.offline

enum class LoadState {

    Loading, FinishLoading
}
