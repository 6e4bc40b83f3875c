package image

import android.view.View
import androidx.annotation.IdRes

/**
 * app.image's lazy view look-ups, under the name these callers import.
 */
fun <T : View> lazyFindView(@IdRes id: Int, root: View): Lazy<T> = app.image.lazyFindView(id, root)

fun <T : View> View.lazyFindView(@IdRes id: Int): Lazy<T> = app.image.lazyFindView(id, this)
