/*
 * Dialog click listener that finishes the given ProductPageActivity, whichever dialog or button
 * fired.
 */
package com.torlanix.product

import android.content.DialogInterface

class ProductPageFinishClickListener(private val activity: ProductPageActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
