package com.quasatra.app.morpheus

/**
 * Android implementation of the platform lookup, always returning a new AndroidPlatform.
 */
internal actual fun getPlatform(): Platform = AndroidPlatform()
