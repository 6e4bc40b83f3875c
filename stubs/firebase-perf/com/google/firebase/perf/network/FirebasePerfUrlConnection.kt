// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served).
// No performance monitoring here: instrument() hands back the connection it was given.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
