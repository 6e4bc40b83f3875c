/*
 * Fills a GridLayout with dashboard entries: bind2 skips empty data, asks the subclass for items,
 * sizes the grid, then hands the items to bindItems. Subclasses build each cell with
 * buildItemView, which inflates an entry against binding.gridLayout without attaching it. They can
 * show or hide the header through addSectionTitle.
 */
package zenmetix

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.gridlayout.widget.GridLayout
import app.binding2.GridTextBinding
import app.binding2.BrivanorDashboardItemEntryBinding
import app.membercard.MemberCardContract
import app.salepage3.ThemeColorManager
import app.startup3.LayoutIds
import app.image.ToastHelper.getLayoutInflater
import kotlin.math.ceil

/**
 * Lays out dashboard entries in a grid; subclasses pick the items and add them in bindItems.
 */
abstract class MemberDashboardBaseViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    interface ItemType

    protected val context: Context = itemView.context
    protected val binding: GridTextBinding = GridTextBinding.bind(itemView)
    abstract fun isEmptyData(data: MemberCardContract): Boolean
    abstract fun buildItems(data: MemberCardContract): List<ItemType>

    override fun bind2(data: MemberCardContract) {
        // Returns before touching the grid, so an empty card keeps the column and row counts set
        // by any earlier bind of this holder.
        if (this.isEmptyData(data)) return
        val items = buildItems(data)
        // More than three items give four columns, otherwise three; rowCount rounds up, so 5 items
        // give ceil(5/4) = 2 rows, and 0 items give 0 rows.
        val columns = if (items.size > 3) 4 else 3
        binding.gridLayout.apply {
            orientation = GridLayout.HORIZONTAL
            columnCount = columns
            rowCount = ceil(items.size / columns.toFloat()).toInt()
        }

        bindItems(items)
    }

    protected abstract fun bindItems(items: List<ItemType>)

    protected fun addSectionTitle(
        headerText: String,
        visible: Boolean
    ) = binding.run {
        if (visible) {
            titleText.isVisible = true
            titleText.text = headerText
            ThemeColorManager.getInstance().applyGeneralTagStyle(titleText)
        } else {
            titleText.isVisible = false
        }
    }

    companion object {
        @JvmStatic
        protected fun MemberDashboardBaseViewHolder.buildItemView(
            @StringRes titleResId: Int? = null,
            titleString: String? = null,
            @StringRes iconTextResId: Int? = null,
            @DrawableRes iconDrawableResId: Int? = null,
            needShowBadge: Boolean? = false,
            onClick: (() -> Unit)? = null,
        ): ConstraintLayout = with(getLayoutInflater(context)) {
            // With attachToRoot false, gridLayout only supplies layout params, so the caller
            // decides when to add the returned view.
            val view = this.inflate(
                LayoutIds.brivanor_dashboard_item_entry,
                binding.gridLayout,
                false
            )

            return@with with(BrivanorDashboardItemEntryBinding.bind(view)) {
                this.badge.run {
                    // Only an explicit true shows the badge; null or false hides it.
                    visibility = if (needShowBadge == true) View.VISIBLE else View.GONE
                }

                // Icon text takes precedence over the icon drawable
                this.icon.run {
                    if (iconTextResId != null) {
                        text = this@buildItemView.context.getString(iconTextResId)
                    } else if (iconDrawableResId != null) {
                        background = ContextCompat.getDrawable(this@buildItemView.context, iconDrawableResId)
                    }
                }

                this.titleText.run {
                    // A title resource id wins over titleString; with neither one, the title is
                    // empty.
                    text = titleResId?.let(this@buildItemView.context::getString) ?: titleString.orEmpty()
                }

                // The listener is set even when onClick is null, so a tap then does nothing.
                root.setOnClickListener { onClick?.invoke() }

                return@with root
            }
        }
    }

}
