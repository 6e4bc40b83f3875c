/*
 * Binds a related-category block. It clears the container, hides the whole item for an empty list,
 * and otherwise sets a title with the category count and adds item views. At most two categories
 * are shown inline. With more than two, a more title and arrow appear, and tapping the title opens
 * the bottom sheet with the full list. Example: five categories give a title formatted with 5, two
 * inline items and the more row, while two categories give two items and no more row.
 */
package app.product.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import adapter.BaseViewHolder
import app.startup3.R
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.secondscreen.ui.WelneRexItemView
import product.preview.WelneRexModel

class WelneRexViewHolder(
    itemView: View,
) : BaseViewHolder<WelneRexModel>(itemView) {

    /**
     * Views are looked up on first use and cached for later binds.
     */
    private val titleView: TextView by lazy { itemView.findViewById(R.id.related_category_title) }
    private val listContainer: LinearLayout by lazy { itemView.findViewById(R.id.related_category_list) }
    private val moreTitleView: View by lazy { itemView.findViewById(R.id.related_category_more_title) }
    private val moreArrowView: View by lazy { itemView.findViewById(R.id.related_category_more_arrow) }

    override fun bind3(element: WelneRexModel) {
        // Clearing comes first because a recycled holder still contains the items added by its
        // previous bind.
        listContainer.removeAllViews()
        val relatedCategories = element.list
        val salePageId = element.salePageId
        // Visibility is set to GONE for an empty list and reset to VISIBLE otherwise, since a
        // reused holder may have been hidden by an earlier bind.
        if (relatedCategories.isNotEmpty()) {
            itemView.visibility = View.VISIBLE
            // Bind title
            titleView.text = String.format(
                itemView.context.getString(R.string.product_related_category),
                relatedCategories.size
            )

            // Bind list
            if (relatedCategories.size > 2) {
                // subList(0, 2) keeps the first two entries, while the listener below receives the
                // full list.
                addCategoryItems(salePageId, relatedCategories.subList(0, 2))
                moreTitleView.visibility = View.VISIBLE
                moreArrowView.visibility = View.VISIBLE
                moreTitleView.setOnClickListener(
                    WelneRexClickListener(
                        relatedCategories,
                        salePageId,
                        this
                    )
                )
            } else {
                addCategoryItems(salePageId, relatedCategories)
                moreTitleView.visibility = View.GONE
                moreArrowView.visibility = View.GONE
            }
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Adds category items to the list container.
     */
    private fun addCategoryItems(salePageId: Int, categories: List<WelneRex>) {
        categories.forEachIndexed { index, category ->
            val itemView = WelneRexItemView(itemView.context, null, 0)
            // Only the first item receives true as the third argument.
            itemView.bindCategory(salePageId, category, index == 0)
            listContainer.addView(itemView)
        }
    }
}
