/*
 * Carries an optional target URL and tab for a question insert screen; toBundle and fromBundle use
 * the same two keys.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class QuestionInsertFragmentArgs(
    val targetUrl: String? = null,
    val tab: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            // A null value is still put, so the key is present but maps to null, which fromBundle
            // reads back as null.
            putString("targetUrl", targetUrl)
            putString("tab", tab)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs {
            return QuestionInsertFragmentArgs(
                bundle.getOptionalArg<String>("targetUrl"),
                bundle.getOptionalArg<String>("tab"),
            )
        }
    }
}
