package viewscope

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The coroutine scope of the lifecycle that owns [view] (its fragment or activity), so work
 * started in it stops with that owner. A view not yet attached to an owner gets a main-thread
 * scope of its own.
 */
fun viewScope(view: View): CoroutineScope =
    view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

/**
 * Runs [action] on the main thread within [scope]: at once when already on the main thread,
 * otherwise posted to it. Nothing runs once the scope has been cancelled.
 */
fun runInViewScope(scope: CoroutineScope, action: () -> Unit) {
    scope.launch(Dispatchers.Main.immediate) { action() }
}
