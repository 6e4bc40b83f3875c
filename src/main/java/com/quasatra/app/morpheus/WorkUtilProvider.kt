/*
 * Exposes a singleton coroutine scope and a nullable dispatcher for background work.
 */
package com.quasatra.app.morpheus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object WorkUtilProvider {
    val scope: CoroutineScope
        get() = TODO()
    val dispatcher: CoroutineDispatcher? = TODO()
}
