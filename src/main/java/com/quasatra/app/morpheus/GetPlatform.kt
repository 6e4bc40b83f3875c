/*
 * Builds a new AndroidPlatform on every call, so the platform is always Android.
 */
package com.quasatra.app.morpheus

internal fun getPlatform(): Platform = AndroidPlatform()
