/*
 * Dialog click listener that retries loading the product page.
 */
package com.torlanix.product

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProductPageRetryClickListener(private val activity: ProductPageActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.loadingDialog.show(activity.supportFragmentManager, "")
        // onCreateAfter runs in the activity's lifecycleScope, so it is cancelled if the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            activity.onCreateAfter()
        }
        // Set right after launch returns, before onCreateAfter finishes.
        activity.isShareToFacebook = true
    }
}
