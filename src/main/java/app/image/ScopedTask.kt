package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ScopedTask<T>(
    val execute: suspend () -> T,
    val onResult: (T) -> Unit,
    val onFinal: (CoroutineScope.() -> Unit) = {},
    val timeoutMillis: Long = 60000L
) {
    var active = true
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
