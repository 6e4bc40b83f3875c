/*
 * Renders a RelatedWorksModel in a Compose view that is looked up once, when the holder is
 * created. Each bind sets ixroRixView with the model's title and related works. A tapped item is
 * forwarded to the model's itemClickListener.
 */
package product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import adapter.BaseViewHolder
import app.product.ixrorix.ixroRixView
import app.productdisplay.RelatedWorksModel
import app.wallet.ui.IdResources
import app.theme.setNyThemeContentView

internal class IxroRixViewHolder(itemView: View) : BaseViewHolder<RelatedWorksModel>(itemView) {

    private val composeView: ComposeView = itemView.findViewById(IdResources.product_staff_board_compose_view)

    override fun bind3(element: RelatedWorksModel) {
        // Ties disposal of the composition to the view tree's lifecycle, only when a lifecycle
        // owner is attached.
        itemView.findViewTreeLifecycleOwner()?.also {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView.setNyThemeContentView {
            ixroRixView(
                title = element.title,
                relatedWorks = element.relatedWorks
            ) { model ->
                element.itemClickListener.onResult(model)
            }
        }
    }
}
