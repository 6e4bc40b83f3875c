// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet, not served):
// the error result code and the Status that an error result intent carries.
package com.google.android.gms.wallet

import android.content.Intent
import com.google.android.gms.common.api.Status

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
