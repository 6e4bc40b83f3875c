/*
 * Minimal LifecycleOwner for views. It exposes one LifecycleRegistry, which starts in INITIALIZED
 * and is moved by the owning layout's handleLifecycleEvent calls.
 */
package app.lifecycle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

@StabilityInferred(parameters = 0)
class ViewLifecycleOwner : LifecycleOwner {

    val registry by lazy { LifecycleRegistry(this) }

    /**
     * Reading registry here forces the lazy value at construction, so both properties refer to the
     * same registry.
     */
    val lifecycleRegistry: LifecycleRegistry = registry

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
