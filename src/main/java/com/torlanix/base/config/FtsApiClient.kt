package com.torlanix.base.config

import android.content.Context

/**
 * The process-wide client of the FTS (full-text search) API, built once by ConfigManager on the
 * application context.
 */
class FtsApiClient(val context: Context) {

    /** The FTS API server of the build's config. */
    val baseUrl: String
        get() = AppConfig.ftsApiServer
}
