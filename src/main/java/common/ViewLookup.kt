package common

import android.view.View
import androidx.annotation.IdRes

/**
 * app.image's provider look-up with the root's type named too: the view with [id] is found under
 * the root that [findViewRootProvider] gives on first read.
 */
fun <T : View, R : View> lazyFindViewInProvider(
    @IdRes id: Int,
    findViewRootProvider: () -> R
): Lazy<T> = app.image.lazyFindViewInProvider(id, findViewRootProvider)
