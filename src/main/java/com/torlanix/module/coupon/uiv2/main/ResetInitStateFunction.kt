/*
 * Function object given to the list tab's controller; invoking it calls resetRefreshFlags on the
 * main view model.
 */
package com.torlanix.module.coupon.uiv2.main

import app.viewmodel.CouponMainViewModel

class ResetInitStateFunction(
    private val viewModel: CouponMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetRefreshFlags()
    }
}
