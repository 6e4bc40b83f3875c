@file:JvmName("AsyncUtilsKt")

package com.quasatra.app.morpheus.misc.asyncUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

// Launches every block in a supervisor scope and suspends until all of them have finished
suspend fun awaitAll(vararg blocks: suspend () -> Unit) = supervisorScope {
    // A failing block does not cancel its siblings, since the scope is a supervisor.
    blocks.forEach {
        launch { it() }
    }
}
