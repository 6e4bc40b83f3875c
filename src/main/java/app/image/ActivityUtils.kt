/*
 * Extension helpers for activities: one registers a back-press handler with the activity's
 * dispatcher, the other looks up a support fragment by its container or view id.
 */
package app.image

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backpress.BackPressCallback

fun ComponentActivity.addOnBackPressedCallback(onBackInvoked: (BackPressCallback) -> Unit) {
    onBackPressedDispatcher.addCallback(
        this,
        BackPressCallback(
            true,
            dispatcher = onBackPressedDispatcher,
            callback = onBackInvoked
        )
    )
}

fun Activity.findSupportFragment(@IdRes id: Int): Fragment? {
    // Plain activities have no support fragment manager, so the lookup yields null.
    val fragmentActivity = this as? FragmentActivity ?: return null
    return fragmentActivity.supportFragmentManager.findFragmentById(id)
}
