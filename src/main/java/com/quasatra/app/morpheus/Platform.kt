/*
 * Exposes the host platform's name, device SDK and debug-build flag.
 */
package com.quasatra.app.morpheus

interface Platform {
    val name: String
    val deviceSdk: String
    val isDebugBuild: Boolean
}
