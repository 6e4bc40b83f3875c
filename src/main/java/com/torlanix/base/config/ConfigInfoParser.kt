package com.torlanix.base.config

import app.config2.MergeConfig
import app.resource.ids.InfoRes

/**
 * Gson returns null for empty JSON input, which is why this result is nullable.
 */
private val ConfigInfoParser: () -> MergeConfig? = {
    gson.fromJson(
        getRawMergeJson(InfoRes.info),
        MergeConfig::class.java
    )
}
