/*
 * Holds a row for a loading model, and its bind3 override returns Unit, so the row shows only what
 * its layout provides.
 */
package app.product.ui

import android.view.View
import adapter.BaseViewHolder
import product.preview.WelneRexLoadingModel

/**
 * View holder that binds nothing.
 */
class PlaceholderViewHolder(
    itemView: View,
) : BaseViewHolder<WelneRexLoadingModel>(itemView) {
    override fun bind3(element: WelneRexLoadingModel) = Unit
}
