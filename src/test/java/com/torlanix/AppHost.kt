package com.torlanix

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * Robolectric creates none of the manifest's content providers; on a device androidx.startup's runs
 * before any activity and starts WorkManager and ProcessLifecycleOwner. Tests start it the same way.
 */
fun startManifestProviders() {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torlanix.androidx-startup")
}
