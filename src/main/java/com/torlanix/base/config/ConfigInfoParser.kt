/*
 * Parses the info resource's JSON object into a MergeConfig through the shared Gson instance, once
 * per invocation.
 */
package com.torlanix.base.config

import api2.GsonHolder
import app.config2.MergeConfig
import app.resource.ids.InfoRes

private val ConfigInfoParser: () -> MergeConfig? = {
    GsonHolder.gson.fromJson(
        AppConfig.loadJsonObject(InfoRes.info),
        MergeConfig::class.java
    )
}
