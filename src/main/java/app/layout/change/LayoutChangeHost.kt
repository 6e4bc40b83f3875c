package app.layout.change

import android.view.ViewGroup

/**
 * A view parent that applies layout changes on behalf of its descendants.
 *
 * [findLayoutChangeHost] looks for this type among a view's ancestors.
 */
interface LayoutChangeHost {
    /**
     * Applies the given layout change.
     *
     * @param layoutChange The layout change to apply
     * @param container The container to apply the change to (optional)
     * @param target The target view to apply the change to (optional)
     */
    fun dispatchLayoutChange(
        layoutChange: () -> Unit,
        container: ViewGroup? = null,
        target: ViewGroup? = null,
    )
}
