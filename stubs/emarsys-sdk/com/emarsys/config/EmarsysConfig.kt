// Stand-in for com.emarsys.config.EmarsysConfig (Emarsys SDK, not served).
package com.emarsys.config

import android.app.Application

class EmarsysConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
)
