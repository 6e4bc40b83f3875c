/*
 * A RecyclerView adapter that draws the mixed rows of a search screen from one shared items list:
 * section headers, history entries, hot keyword tags, a more row, part number rows, suggestions
 * and a Compose-drawn recommended products row. Each entry's type picks the holder built in
 * onCreateViewHolder. The holder's class then picks the branch in onBindViewHolder, which casts
 * the entry to the matching item class. Both listeners are copied into holders only when the
 * holders are created. WrapperDiffCallback compares an old and a new list by reference for
 * DiffUtil.
 */
package com.torlanix.search

import android.content.Context
import android.text.TextUtils.TruncateAt
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ColorRes2
import com.torlanix.base.config.AppSettingConfig
import com.torlanix.ui.StackLayout
import com.torlanix.ui.StackLayout.StackLayoutParams
import app.theme.setNyThemeContentView as setThemeContentView
import holder.BaseViewHolder
import holder.HeaderViewHolder
import holder.HistoryViewHolder
import holder.HotSuggestViewHolder
import holder.MoreViewHolder
import holder.PartNumberHistoryViewHolder
import holder.PartNumberViewHolder
import holder.ProductRecommendContent
import holder.RecommendProductViewHolder
import holder.SuggestViewHolder
import app.adapter.item.IntItem as HeaderWrapper
import app.adapter.item.StringItem as HistoryWrapper
import app.adapter.item.StringListItem as HotSuggestWrapper
import app.adapter.item.MultiTypeItem as ItemWrapper
import app.adapter.item.BooleanItem as MoreWrapper
import app.adapter.item.LegacyStringDataItem
import app.adapter.item.StringDataItem
import app.adapter.item.ProductItem as SearchPageRecommendProductWrapper
import app.adapter.item.LabelItem as SuggestWrapper
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill and change this list directly, and type, count and bind all read it. The item
     * class at each position must match its type, or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    val items = ArrayList<ItemWrapper<*>>()
    /**
     * Read only when a header holder is created, so setting it later does not reach holders that
     * already exist.
     */
    var headerListener: ClearHistoryListener? = null
    /**
     * Copied into holders at creation time, like headerListener, so it should be set before the
     * list is first laid out.
     */
    var itemListener: SearchActionListener? = null

    companion object {

        /**
         * attachToRoot is false because RecyclerView attaches the row itself, while parent still
         * supplies the layout params.
         */
        @JvmStatic
        fun inflateView(parent: ViewGroup, @LayoutRes layout: Int): View =
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    /**
     * View types map as follows: 0 header, 1 history, 2 hot suggest, 3 more, 6 part number, 7 part
     * number history and 8 recommended products.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(inflateView(parent, LayoutIds.search_viewholder_header)).apply {
                    // The holder's listener stays unset if headerListener is null at this moment.
                    headerListener?.let { listener = it }
                }
            }

            1 -> {
                // Captured once, so this holder keeps whichever listener was current when it was
                // created.
                val listener = itemListener
                inflateView(
                    parent,
                    LayoutIds.search_viewholder_history
                ).let { view ->
                    HistoryViewHolder(view).apply {
                        textView = view.findViewById(IdResources.search_history_title)
                        setListener(listener)
                        // The holder itself handles clicks on the whole row.
                        view.setOnClickListener(this)
                    }
                }
            }

            2 -> {
                val listener = itemListener
                inflateView(
                    parent,
                    LayoutIds.search_viewholder_hotsuggest
                ).let { view ->
                    HotSuggestViewHolder(view).apply {
                        tagLayout = view.findViewById(
                            IdResources.search_hotsuggest_layout
                        )
                        // This row has no row-level click handler; instead each tag view built in
                        // onBindViewHolder gets the holder as its click listener.
                        setListener(listener)
                    }
                }
            }

            3 -> {
                val listener = itemListener
                inflateView(
                    parent,
                    LayoutIds.search_viewholder_more
                ).let { view ->
                    MoreViewHolder(view).apply {
                        textView = view.findViewById(IdResources.search_more_title)
                        setListener(listener)
                        view.setOnClickListener(this)
                    }
                }
            }

            6 -> {
                val listener = itemListener
                inflateView(parent, LayoutIds.search_viewholder_part_number).let { view ->
                    PartNumberViewHolder(view).apply {
                        titleView = view.findViewById(IdResources.search_part_number)
                        // The wording depends only on the app settings and not on the bound item,
                        // so it is filled once here and survives recycling.
                        view.findViewById<TextView>(IdResources.search_part_number_wording).apply {
                            this.text = view.resources.getString(
                                StringRes2.search_by_part_number,
                                AppSettingConfig(view.context).partNumberFieldDefinition
                            )
                        }
                        setListener(listener)
                        view.setOnClickListener(this)
                    }
                }
            }

            7 -> {
                val listener = itemListener
                inflateView(parent, LayoutIds.search_viewholder_part_number_history).let { view ->
                    PartNumberHistoryViewHolder(view).apply {
                        titleView = view.findViewById(IdResources.search_part_number)
                        view.findViewById<TextView>(IdResources.search_part_number_wording).apply {
                            this.text = view.resources.getString(
                                StringRes2.search_by_part_number,
                                AppSettingConfig(view.context).partNumberFieldDefinition
                            )
                        }
                        setListener(listener)
                        view.setOnClickListener(this)
                    }
                }
            }

            8 -> {
                // This holder gets no listener.
                inflateView(parent, LayoutIds.search_recommend_products_item).let { view ->
                    RecommendProductViewHolder(view)
                }
            }

            // suggest (4) and any other view type
            else -> {
                val listener = itemListener
                inflateView(
                    parent,
                    LayoutIds.search_viewholder_suggest
                ).let { view -> SuggestViewHolder(view, listener) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built above must extend BaseViewHolder, or this cast throws.
        val viewHolder = holder as BaseViewHolder
        when (viewHolder) {
            is HeaderViewHolder -> {
                val headerWrapper: HeaderWrapper = items[position] as HeaderWrapper
                val holderHeader: HeaderViewHolder = viewHolder as HeaderViewHolder
                val text = holderHeader.titleView
                val clear = holderHeader.clearHistoryView
                // 101 selects the history header and 102 the popular keywords header. Any other
                // value leaves the title and clear button as they were last bound on this recycled
                // holder.
                when (headerWrapper.value) {
                    101 -> {
                        text.text = viewHolder.itemView.context.getString(
                            StringRes2.search_history
                        )
                        // The clear button shows only when the header item is selected. Its click
                        // listener is set again on each bind and calls the header's listener, if
                        // any.
                        if (headerWrapper.selected) {
                            clear.isVisible = true
                            clear.setOnClickListener {
                                holderHeader.listener?.onClear()
                            }
                        } else {
                            clear.isVisible = false
                        }
                    }

                    102 -> {
                        text.text = viewHolder.itemView.context.getString(
                            StringRes2.popular_keywords
                        )
                        clear.isVisible = false
                    }
                }
            }

            is HistoryViewHolder -> {
                val historyWrapper: HistoryWrapper = this.items[position] as HistoryWrapper
                val holderHistory: HistoryViewHolder = viewHolder as HistoryViewHolder
                holderHistory.item = historyWrapper
                // Stores the adapter position at bind time, so the holder can report it with the
                // item.
                holderHistory.position = position
                holderHistory.textView.text = historyWrapper.text
            }

            is HotSuggestViewHolder -> {
                val hotSuggestWrapper: HotSuggestWrapper = items[position] as HotSuggestWrapper
                val holderHotSuggest = viewHolder as HotSuggestViewHolder
                val layout: StackLayout = holderHotSuggest.tagLayout
                // The tags are rebuilt from scratch on each bind, which drops the tag views left
                // from a previously bound item.
                layout.removeAllViews()
                val context: Context = holderHotSuggest.itemView.context
                // -2 is WRAP_CONTENT for both width and height; this one params object is shared
                // by every tag view in this bind.
                val layoutParams: StackLayoutParams = StackLayoutParams(-2, -2)
                // The color is resolved once per bind from the theme manager, using a color
                // resource together with a theme key.
                val mDefaultColor: Int = ThemeColorManager.getInstance().resolveColorByKey(
                    ColorRes2.cms_color_black_20,
                    ThemeColorKey.keyWordTagTextColor.name
                )
                for (item in hotSuggestWrapper.items) {
                    val textView: TextView = TextView(context)
                    textView.text = item
                    textView.layoutParams = layoutParams
                    textView.background = ContextCompat.getDrawable(
                        context,
                        DrawableResources.search_hot_suggest_tag
                    )
                    textView.setTextColor(mDefaultColor)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // The holder handles the taps for every tag.
                    textView.setOnClickListener(holderHotSuggest)
                    // With a single line and END ellipsize, a long keyword is cut with an ellipsis
                    // rather than wrapping.
                    textView.setSingleLine()
                    textView.ellipsize = TruncateAt.END
                    layout.addView(textView)
                }
            }

            is MoreViewHolder -> {
                val moreWrapper: MoreWrapper = items[position] as MoreWrapper
                val holderMore: MoreViewHolder = viewHolder as MoreViewHolder
                holderMore.item = moreWrapper
                holderMore.position = position
                // The label text comes from the holder's own logic, based on the item just stored.
                holderMore.updateMoreText()
            }

            is PartNumberViewHolder -> {
                val partNumberWrapper: LegacyStringDataItem = items[position] as LegacyStringDataItem
                val holderPartNumber: PartNumberViewHolder = viewHolder as PartNumberViewHolder
                holderPartNumber.item = partNumberWrapper
                holderPartNumber.position = position
                holderPartNumber.titleView.text = partNumberWrapper.text
            }

            is PartNumberHistoryViewHolder -> {
                val partNumberWrapper: StringDataItem =
                    items[position] as StringDataItem
                val holderPartNumberHistory: PartNumberHistoryViewHolder =
                    viewHolder as PartNumberHistoryViewHolder
                holderPartNumberHistory.item = partNumberWrapper
                holderPartNumberHistory.position = position
                holderPartNumberHistory.titleView.text = partNumberWrapper.text
            }

            is SuggestViewHolder -> {
                val suggestWrapper: SuggestWrapper = items[position] as SuggestWrapper
                val holderSuggest: SuggestViewHolder = viewHolder as SuggestViewHolder
                holderSuggest.setItem(suggestWrapper)
                holderSuggest.setPosition(position)
                holderSuggest.titleView.text = suggestWrapper.label
            }

            is RecommendProductViewHolder -> {
                // The initializer still reads the adapter's list, because a local is not in scope
                // in its own initializer. From here on, items means this single product item.
                val items: SearchPageRecommendProductWrapper =
                    items[position] as SearchPageRecommendProductWrapper
                val content = viewHolder.itemView.findViewById<ComposeView>(
                    IdResources.compose_container
                )
                // The dispose-on-lifecycle strategy is set only when the view tree has a lifecycle
                // owner; otherwise the ComposeView keeps its default strategy.
                if (viewHolder.itemView.findViewTreeLifecycleOwner() != null) {
                    content.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                }
                // The row hides only once loading has finished with no products. For example,
                // isLoading false with an empty list hides it, while isLoading true with an empty
                // list still shows it. Zero padding together with GONE leaves the row taking no
                // space.
                if (!items.isLoading && items.result.products.isEmpty()) {
                    viewHolder.itemView.setPadding(0, 0, 0, 0)
                    viewHolder.itemView.isVisible = false
                    return
                }

                // A holder hidden for an empty result shows again when reused for a loading or
                // filled row.
                viewHolder.itemView.isVisible = true
                // The Compose content is set again on every bind with the current item.
                content.setThemeContentView {
                    ProductRecommendContent(items)
                }
            }
        }
    }

    inner class WrapperDiffCallback(
        mNew: ArrayList<ItemWrapper<*>>,
        mOld: ArrayList<ItemWrapper<*>>
    ) : DiffUtil.Callback() {
        private val newItems = mNew
        private val oldItems = mOld
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match only when they are the same object, so a rebuilt item holding equal data
            // counts as a removal plus an insertion.
            return oldItems[oldItemPosition] === newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil calls this only for matching items. Contents count as unchanged only if
            // getData returns the very same object.
            return oldItems[oldItemPosition].getData() === newItems[newItemPosition].getData()
        }
    }

    /**
     * Implemented by the owner of the adapter and invoked by the history header's clear button.
     */
    interface ClearHistoryListener {
        fun onClear()
    }

    /**
     * Passed to every row holder except the header and recommended products holders.
     */
    interface SearchActionListener {
        fun onKeywordClick(str: String)

        fun onWrapperClick(itemWrapper: ItemWrapper<*>, i: Int)
    }
}
