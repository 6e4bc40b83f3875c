package com.torlanix.base.config

import android.content.Context

/**
 * Built once by ConfigManager on the application context and shared for the life of the process.
 */
class ClickAction(val context: Context)
