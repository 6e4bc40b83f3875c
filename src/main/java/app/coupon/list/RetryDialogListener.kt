package app.coupon.list

import android.content.DialogInterface

/**
 * OnClick listener that retries fetching the coupon list
 */
internal class RetryDialogListener(private val presenter: CouponMainHandler) :
    DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed; any click refetches.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.viewModel.fetchCouponList()
    }
}
