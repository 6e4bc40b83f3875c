/*
 * Provides a non-cancelable dialog whose progress bar is created from the fragment's context on
 * first access, throwing if there is none.
 */
package com.torlanix.base.views.dialog

import android.widget.ProgressBar

class LoadingDialogFragment : CustomViewDialogFragment() {
    override val progressBar: ProgressBar by lazy { ProgressBar(context ?: throw NullPointerException(
        "Context is null, you should not use customView before fragment can get context"
    )) }

    override fun isCancelable(): Boolean = false
}
