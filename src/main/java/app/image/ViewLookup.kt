package app.image

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

/**
 * NONE skips locking; these lazies must only be read from the UI thread.
 */
fun <T : View> View.lazyFindView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)!!
}

/**
 * Finds the view with [id] under [root] on first read; [root] must hold it by then.
 */
fun <T : View> lazyFindView(@IdRes id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    root.findViewById<T>(id)!!
}

fun <T: View> lazyFindViewInProvider(
    @IdRes id: Int,
    findViewRootProvider: () -> View
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // The root view is resolved on first access, not when the delegate is created.
    val rootView = findViewRootProvider()
    rootView.findViewById<T>(id)!!
}

fun <T: View> Activity.lazyFindViewInActivity(
    @IdRes id: Int
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)!!
}

/**
 * Finds the view with [id] in [activity]'s content on first read; the content view must be set
 * by then.
 */
@JvmName("lazyFindViewInActivityOf")
fun <T: View> lazyFindViewInActivity(
    activity: Activity,
    @IdRes id: Int
): Lazy<T> = activity.lazyFindViewInActivity(id)

fun <T: View> Dialog.lazyFindViewInDialog(
    @IdRes id: Int
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)!!
}

/**
 * Same as [lazyFindView] with a root: finds the view with [id] under [root] on first read.
 */
fun <T : View> bindView(@IdRes id: Int, root: View): Lazy<T> = lazyFindView(id, root)
