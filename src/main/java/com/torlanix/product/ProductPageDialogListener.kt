/*
 * Refreshes the product page's sold-out status once the back-in-stock dialog finishes.
 */
package com.torlanix.product

import com.torlanix.backinstockalert.dialog.BackInStockHelper

class ProductPageDialogListener(val activity: ProductPageActivity) :
    BackInStockHelper.OnFinishListener {
    override fun onFinish() {
        activity.refreshSoldOutStatus()
    }
}
