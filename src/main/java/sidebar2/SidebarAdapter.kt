/*
 * Builds the rows of a side navigation menu in a RecyclerView from one flat list of SideBarItem
 * objects. Each item's class maps to a view type, each view type to a layout and holder class, and
 * each holder's bind fills the row at a position. The items list, the expandedIndexes list and the
 * listeners are handed to holders by reference when the holders are created, so they should be in
 * place before the RecyclerView first lays out rows. Static state in the companion, the selected
 * position and a resolved black color, is read by onBindViewHolder and by holders. Click handling
 * lives in listener classes that holder constructors attach, and the host is reached through the
 * two nested listener interfaces.
 */
package sidebar2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.PageType
import app.localization.LocaleCurrencyHelper
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.settings.LanguageSettings
import app.startup3.AppContextHolder
import app.resource.ids2.ColorIds
import app.startup3.DrawableResources
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.login.StringIds
import app.theme.TintUtils
import app.wallet.PageTypeListener
import talvirel.SharedPreferencesWrapper
import promotion.PromotionState as BadgeType
import coupon.item.ItemClickHandler
import navmenu.CompositeClickListener
import navmenu.MultiClickListener
import salepage.filter.ClickHandler
import sidebar.CategorySideBarItem
import sidebar.CurrencySideBarItem
import sidebar.EmptySideBarItem
import sidebar.LanguageSideBarItem
import sidebar.SideBarAddLineItem
import sidebar.SideBarBarcodeItem
import sidebar.SideBarCategoryItem
import sidebar.SideBarCustomItem
import sidebar.SideBarCustomLinkItem
import sidebar.SideBarCustomPageItem
import sidebar.SideBarEInvoiceItem
import sidebar.SideBarFanPageItem
import sidebar.SideBarGenericItem
import sidebar.SideBarInfoItem
import sidebar.SideBarItem
import sidebar.SideBarItemWrapper
import sidebar.SideBarRefereeItem
import sidebar.SideBarShareItem
import sidebar.SideBarStringResItem
import sidebar.SideBarTitleItem
import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView

/**
 * Holds the row data and listener references for the menu; the host assigns items and calls the
 * setters, and the adapter only turns those items into rows.
 */
class SidebarAdapter : DefaultClickHandler() {
    /**
     * Must be assigned before rows are shown. Holders keep the list reference they were created
     * with, so a new list assigned here only reaches holders built afterwards.
     */
    lateinit var items: List<SideBarItem>
    /**
     * Passed into expandable and category holders when they are created; calling the setter later
     * does not update holders that already exist.
     */
    var itemListener: ItemListener? = null
        private set
    /**
     * Shared by reference with every BaseItemViewHolder, so positions should be added and removed
     * in place; assigning a new list object leaves existing holders on the old one.
     */
    var expandedIndexes: MutableList<Int> = ArrayList()
    /**
     * Handed to most holders at creation, with the same timing rule as itemListener.
     */
    var navigationListener: NavigationListener? = null
        private set
    /**
     * Reaches only the frequently used row and is captured when that holder is created.
     */
    var walletListener: PageTypeListener? = null
        private set

    /** A copy of the expanded rows, which the host saves to restore the list. */
    val expandedPositions: MutableList<Int>
        get() = expandedIndexes.toMutableList()

    fun setOnItemListener(listener: ItemListener?) {
        itemListener = listener
    }

    fun setOnNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
    }

    fun setWalletListener(listener: PageTypeListener?) {
        walletListener = listener
    }

    /**
     * The isInitialized check lets the RecyclerView ask for the count before items is set; with no
     * list it reports zero rows, so no other callback asks for a position.
     */
    override fun getItemCount(): Int = if (::items.isInitialized) items.size else 0

    /**
     * Maps each item class to the view-type number that onCreateViewHolder branches on. The first
     * matching is-branch wins, so an item whose class matches several listed types gets the
     * earliest one. Types 1 and the fallback 8 have no branch of their own there and become
     * NormalViewHolder rows.
     */
    override fun getItemViewType(position: Int): Int {

        // No isInitialized check here; this is only reached for positions below getItemCount,
        // which is 0 while items is unset.
        val item = items[position]
        return when (item) {
            is SideBarTitleItem -> {
                // A title with text gets the header layout as type 2; a null or empty title, for
                // example "", gets type 20 and the no-content header.
                if (item.sideBarTitle != null && !item.sideBarTitle.isEmpty()) {
                    2
                } else {
                    20
                }
            }
            is SideBarGenericItem -> {
                1
            }
            is SideBarInfoItem -> {
                13
            }
            is SideBarAddLineItem -> {
                3
            }
            is SideBarItemWrapper -> {
                9
            }
            is CategorySideBarItem -> {
                10
            }
            is SideBarActivity -> {
                11
            }
            is SideBarRefereeItem -> {
                12
            }
            is SideBarBarcodeItem -> {
                14
            }
            is SideBarEInvoiceItem -> {
                26
            }
            is SideBarCategoryItem -> {
                16
            }
            is SideBarStringResItem -> {
                24
            }
            is SideBarShareItem -> {
                17
            }
            is SideBarCustomItem -> {
                18
            }
            is SideBarCustomPageItem -> {
                19
            }
            is SideBarCustomLinkItem -> {
                25
            }
            is SideBarFanPageItem -> {
                21
            }
            is EmptySideBarItem -> {
                // Only a key that matches the frequently used branch in onCreateViewHolder.
                6430
            }
            is LanguageSideBarItem -> {
                22
            }
            is CurrencySideBarItem -> {
                23
            }
            else -> 8
        }
    }

    /**
     * Resolves the theme's black into the static blackColor before holders are created; holders
     * read it in constructors and binds, and it stays 0 until this runs. Because it is static, the
     * most recently attached adapter sets it for all.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context: Context = recyclerView.context
        blackColor = context.resources.getColor(ColorRes.cms_color_black, context.theme)
    }

    /**
     * Every holder built by onCreateViewHolder derives from BaseViewHolder, so the cast holds.
     * Bind runs first, then the selected flag and underline are set from the static
     * selectedPosition, so a recycled row never keeps the previous row's selection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseViewHolder
        holder.bind(position)
        if (selectedPosition == position) {
            holder.itemView.isSelected = true
            holder.setSelectedState(true)
        } else {
            holder.itemView.isSelected = false
            holder.setSelectedState(false)
        }
        // A new touch listener is made on every bind so it carries this row's current position,
        // not the position the holder was first bound to.
        holder.itemView.setOnTouchListener(SideBarTouchListener(this, position, holder))
    }

    /**
     * Picks layout and holder per view type; several types share sidebar_normal_item and differ
     * only in holder class or arguments. Each holder receives items and the listeners as they are
     * at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        var holder: BaseViewHolder
        if (viewType == 2) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_section_header, parent, false)
            holder = SectionHeaderViewHolder(view, items, true)
        } else if (viewType == 20) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_section_no_content, parent, false)
            holder = SectionHeaderViewHolder(view, items, false)
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = ChildItemViewHolder(view, items, navigationListener)
        } else if (viewType == 10 || viewType == 18) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = CategoryViewHolder(view, items, expandedIndexes, itemListener, navigationListener, 1, viewType == 10)
        } else if (viewType == 9 || viewType == 19) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_categorylist_child_item, parent, false)
            holder = CategoryViewHolder(view, items, expandedIndexes, itemListener, navigationListener, 2, viewType == 9)
        } else if (viewType == 25) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_categorylist_grandchild_item, parent, false)
            holder = CategoryViewHolder(view, items, expandedIndexes, itemListener, navigationListener, 3, false)
        } else if (viewType == 11) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = ExpandableViewHolder(view, items, expandedIndexes, itemListener, navigationListener)
        } else if (viewType == 12) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = NormalViewHolder(view, items, navigationListener)
        } else if (viewType == 13) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = ArticleViewHolder(view, items, navigationListener)
        } else if (viewType == 14) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = LeafItemViewHolder(view, items, navigationListener)
        } else if (viewType == 26) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = SubCategoryViewHolder(view, items, navigationListener)
        } else if (viewType == 16) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_section_header, parent, false)
            // TitleViewHolder takes only the view, so title and items are filled right after
            // creation; its bind reads both lateinit fields and needs them set first.
            holder = TitleViewHolder(view)
            holder.title = view.findViewById(IdRes.sidebar_section_header_title)
            holder.items = items


            // Metrics come from the application context, while the colors below come from the
            // row's own context.
            val metrics = AppContextHolder.context.getResources().displayMetrics
            // The background has two layers, a filled layer under a 1dp stroke layer, the same as
            // SectionHeaderViewHolder builds in its constructor.
            val headerBackground = GradientDrawable().apply {
                setColor(ThemeColorManager.getInstance().getWhiteColor(view.getContext().getResources().getColor(ColorIds.sidebar_item_background, view.getContext().getTheme())))
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            val borderLine = GradientDrawable().apply {
                setStroke(DimenUtils.dpToPx(1f, metrics), Color.parseColor("#e5e5e5"))
            }
            val layerDrawableArray = arrayOf(headerBackground, borderLine)
            // The stroke layer is inset by minus 3dp on the left, right and bottom and by 0 on
            // top, so those three edges fall outside the row and only the top edge lies inside it
            // as a divider line.
            val layerDrawable = LayerDrawable(layerDrawableArray).apply {
                setLayerInset(1, DimenUtils.dpToPx(-3f, metrics), 0, DimenUtils.dpToPx(-3f, metrics), DimenUtils.dpToPx(-3f, metrics))
            }
            view.background = layerDrawable
        } else if (viewType == 24) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_category_empty, parent, false)
            // As with type 16, items and title are assigned after construction and must be set
            // before bind reads them.
            holder = EmptyViewHolder(view)
            holder.items = items
            holder.title = view.findViewById(IdRes.sidebar_category_empty_title)
        } else if (viewType == 17) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            // barView is assigned only after the holder exists, so bind is the first place that
            // can use it.
            holder = SelectedItemViewHolder(view, items, navigationListener)
            holder.barView = view.findViewById(IdRes.sidebar_item_selected_bar)
            holder.title.setSingleLine()
            // Replaces the ParentMenuClickListener that NormalViewHolder's constructor attached to
            // this same view, since a view keeps one click listener.
            view.setOnClickListener(
                    ItemClickHandler(holder, view, 2)
            )
        } else if (viewType == 21) {
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            // Fan page rows differ from plain rows only by this accessibility description.
            view.setContentDescription(AppContextHolder.context.getString(StringRes.content_des_sidebar_fan_page))
            holder = NormalViewHolder(view, items, navigationListener)
        } else if (viewType == 6430) {
            view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.custom_ui_side_bar_frequently_used, parent, false)
            // This row gets the wallet listener instead of the navigation listener.
            holder = FrequentlyUsedViewHolder(view, items, walletListener)
        } else if (viewType == 22) {
            view = LayoutInflater.from(parent.context).inflate(LayoutIds.sidebar_switch_lang_item, parent, false)
            // SwitchLangViewHolder takes only the view; rowView, items, navigationListener and
            // title are set here, and bind needs all of them.
            holder = SwitchLangViewHolder(view)
            holder.rowView = view
            holder.items = items
            holder.navigationListener = navigationListener
            val item_title = view.findViewById<View>(IdRes.sidebar_item_title) as TextView
            holder.title = item_title
            val itemBar = view.findViewById<View>(IdRes.sidebar_item_selected_bar) as TextView
            val iconView = view.findViewById<View>(IdRes.sidebar_item_icon) as IconTextView
            // The selected bar, title and icon are tinted once at creation; bind only changes
            // text, so these colors stay the same across recycling.
            TintUtils.tintViewBackground(view.context.resources.getColor(ColorRes.cms_color_black, view.context.theme), itemBar, ThemeColorManager.getInstance().getWhiteColor(Color.parseColor("#00000000")))
            TintUtils.setTextTint(item_title, ThemeColorManager.getInstance().getBlackColor(view.context.resources.getColor(ColorRes.font_side_menu)), blackColor)
            TintUtils.setTextTint(iconView, ThemeColorManager.getInstance().getBlackColor(view.context.resources.getColor(ColorRes.font_side_menu)), blackColor)

            // The row background uses a theme color resolved under the regularColor key for the
            // selected state and the sidebar item background for the normal state.
            TintUtils.tintViewBackground(ThemeColorManager.getInstance().resolveColor(
                view.context.resources.getColor(ColorIds.sidebar_item_selected_background),
                ColorRes.cms_color_black_945,
                ThemeColorKey.regularColor.name), view, ThemeColorManager.getInstance().getWhiteColor(view.context.resources.getColor(ColorIds.sidebar_item_background)))
        } else if (viewType == 23) {
            view = LayoutInflater.from(parent.context).inflate(LayoutIds.sidebar_switch_currency_item, parent, false)
            // Built like the language row; only the layout and holder class differ.
            holder = SwitchCurrencyViewHolder(view)
            holder.rowView = view
            holder.items = items
            holder.navigationListener = navigationListener
            val item_title = view.findViewById<View>(IdRes.sidebar_item_title) as TextView
            holder.title = item_title
            val itemBar = view.findViewById<View>(IdRes.sidebar_item_selected_bar) as TextView
            val iconView = view.findViewById<View>(IdRes.sidebar_item_icon) as IconTextView
            TintUtils.tintViewBackground(view.context.resources.getColor(ColorRes.cms_color_black, view.context.theme), itemBar, ThemeColorManager.getInstance().getWhiteColor(Color.parseColor("#00000000")))
            TintUtils.setTextTint(item_title, ThemeColorManager.getInstance().getBlackColor(view.context.resources.getColor(ColorRes.font_side_menu)), blackColor)
            TintUtils.setTextTint(iconView, ThemeColorManager.getInstance().getBlackColor(view.context.resources.getColor(ColorRes.font_side_menu)), blackColor)
            TintUtils.tintViewBackground(ThemeColorManager.getInstance().resolveColor(
                view.context.resources.getColor(ColorIds.sidebar_item_selected_background),
                ColorRes.cms_color_black_945,
                ThemeColorKey.regularColor.name), view, ThemeColorManager.getInstance().getWhiteColor(view.context.resources.getColor(ColorIds.sidebar_item_background)))
        } else {
            // Fallback for view types that have no branch above, including 1 and 8.
            view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.sidebar_normal_item, parent, false)
            holder = NormalViewHolder(view, items, navigationListener)
        }
        return holder
    }

    /**
     * Plain menu row with icon, title, arrow, selected bar and badge. Subclasses reuse these views
     * and either override bind or replace the click listener set in this constructor. setPosition
     * stores the bound position in position, and subclasses redirect it to their own field.
     */
    open class NormalViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : DefaultClickHandler.BaseViewHolder(view) {
        val icon: SidebarIconBadgeView
        val title: TextView
        val selectedBar: TextView
        val arrow: ImageView
        /**
         * The same list reference the adapter passed at creation.
         */
        @JvmField val items: List<SideBarItem>
        @JvmField
        var position: Int = 0
        val badge: TextView

        init {
            this.items = items
            icon = view!!.findViewById(IdRes.sidebar_item_icon)
            title = view.findViewById(IdRes.sidebar_item_title)
            selectedBar = view.findViewById(IdRes.sidebar_item_selected_bar)
            // The title color is tinted once here and bind never re-tints it; blackColor is read
            // at this moment.
            TintUtils.setTextTint(title, ThemeColorManager.getInstance().getBlackColor(view.context.resources.getColor(ColorRes.font_side_menu, view.context.theme)), blackColor)
            arrow = view.findViewById(IdRes.sidebar_item_arrow)
            badge = view.findViewById(IdRes.sidebar_item_badge)
            // The badge starts with the general tag look; bind switches to the dot look only for
            // an "N" badge on the non-numeric path.
            TintUtils.applyGeneralTagBackground(badge)
            badge.setTextColor(ThemeColorManager.getInstance().resolveColor(
                ThemeColors.getSideBadgeFontColor(),
                ColorRes.cms_color_regularRed_alpha_60,
                ThemeColorKey.generalTagTextColor.name))
            // Gives the row its selected and normal backgrounds, the normal one from the sidebar
            // item background color.
            TintUtils.tintViewBackground(view.context.resources.getColor(ColorIds.sidebar_item_selected_background, view.context.theme), view, ThemeColorManager.getInstance().getWhiteColor(view.context.resources.getColor(ColorIds.sidebar_item_background, view.context.theme)))
            title.setSingleLine()
            // Subclasses that attach their own listener later in their constructors replace this
            // one.
            view.setOnClickListener(ParentMenuClickListener(this, navigationListener, view))
        }

        /**
         * Final, so every NormalViewHolder subclass underlines its title when selected; rows that
         * need no selected look derive from BaseViewHolder directly, as the header, title, empty
         * and frequently used holders do.
         */
        final override fun setSelectedState(isSelected: Boolean) {
            setUnderline(title, isSelected)
        }

        /**
         * Reads everything from items at position on every bind, so a recycled view gets its icon,
         * arrow and badge visibility reset.
         */
        override fun bind(position: Int) {
            title.text = items[position].sideBarTitle

            // A drawable value of 0 means no icon, and GONE removes the icon from the layout.
            if (items[position].drawable != 0) {
                icon.setImageResource(items[position].drawable)
                icon.setIconSize(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getBorderStyleColor(), ColorRes.default_sub_theme_color), blackColor)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            // Rows with sub-items show the arrow and a transparent selected bar; rows without them
            // get a black bar for their selected state.
            if (!items[position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
                TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme), selectedBar, itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme))
            } else {
                arrow.visibility = View.GONE
                TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), selectedBar, itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme))
            }

            // The badge text is parsed as an integer first. For example, "3" is shown as 3, "0" or
            // "-2" hides the badge, and "New" fails to parse, logs the exception and is shown as
            // text.
            if (items[position].badge != null) {
                var num: Int? = null
                try {
                    num = Integer.parseInt(items[position].badge)
                } catch (e: NumberFormatException) {
                    Log.e("NormalViewHolder", "isNumber failed$e", e)
                }

                if (num != null) {
                    if (num > 0) {
                        badge.text = items[position].badge
                        badge.visibility = View.VISIBLE
                        if (items[position].badge.equals("N")) {
                            TintUtils.applyDotBackground(badge)
                            TintUtils.setTextTint(badge, ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getSideBadgeFontColor(), ColorRes.default_main_theme_color), ThemeColorManager.getInstance().resolveColor(
                                ThemeColors.getSideBadgeFontColor(),
                                ColorRes.cms_color_regularRed_alpha_60,
                                ThemeColorKey.regularColor.name))
                        }
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    // Non-numeric text is always shown: "N" gets the dot background with
                    // white-tinted text, and any other text gets the general tag background and
                    // text color.
                    badge.text = items[position].badge
                    badge.visibility = View.VISIBLE
                    if (items[position].badge.equals("N")) {
                        TintUtils.applyDotBackground(badge)
                        TintUtils.setTextTint(badge, ThemeColorManager.getInstance().getWhiteColor(ThemeColors.getSideBadgeFontColor()), ThemeColorManager.getInstance().getWhiteColor(ThemeColors.getSideBadgeFontColor()))
                    } else {
                        TintUtils.applyGeneralTagBackground(badge)
                        badge.setTextColor(ThemeColorManager.getInstance().resolveColor(
                            ThemeColors.getSideBadgeFontColor(),
                            ColorRes.cms_color_regularRed_alpha_60,
                            ThemeColorKey.generalTagTextColor.name))
                    }
                }
            } else {
                badge.visibility = View.GONE
            }
            // Subclasses override setPosition, so this call stores the position in the subclass's
            // own field.
            setPosition(position)
        }

        open fun setPosition(position: Int) {
            this.position = position
        }

    }

    /**
     * Row for share items, with its own badge styling and the ItemClickHandler that
     * onCreateViewHolder attaches. It keeps its own references to items and the navigation
     * listener as rowItems and a shadowing navigationListener, and it tracks its position in
     * boundPosition.
     */
    class SelectedItemViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : NormalViewHolder(view, items, navigationListener) {

        var boundPosition: Int = 0
        var rowItems: List<SideBarItem>? = null
        var navigationListener: NavigationListener? = null
        /**
         * Set by onCreateViewHolder after construction and null until then; bind passes it to the
         * tint call.
         */
        var barView: TextView? = null

        init {
            rowItems = items
            this.navigationListener = navigationListener
        }

        override fun setPosition(position: Int) {
            boundPosition = position
        }

        /**
         * Does not call super.bind, so the numeric parsing and the "N" dot do not apply; any
         * non-null badge text is shown as it is, "0" included.
         */
        override fun bind(position: Int) {
            title.text = rowItems!![position].sideBarTitle
            TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), barView, itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme))

            // Zero means the item has no icon.
            if (rowItems!![position].drawable != DEFAULT_VALUE) {
                icon.setImageResource(rowItems!![position].drawable)
                icon.setIconSize(ThemeColors.getBorderStyleColor(), ColorRes.cms_color_black)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            if (!rowItems!![position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
            val item = rowItems!![position]

            if (item.badge != null) {
                badge.text = item.badge
                badge.visibility = View.VISIBLE
                // Only share items get a click listener on the badge itself, carrying the item and
                // this position.
                if (item is SideBarShareItem) {
                    badge.setOnClickListener(ItemClickListener(this, item, position))
                }
                // Each bind builds a new rounded background, 32 by 19 dp with a 10dp corner
                // radius, and then tints it.
                badge.background = GradientDrawable().apply {
                    val metrics = AppContextHolder.context.getResources().displayMetrics
                    setColor(ThemeColorManager.getInstance().getRegularRedAlpha8Color(Color.parseColor("#FF5353")))
                    cornerRadius = DimenUtils.dpToPx(10f, metrics).toFloat()
                    setSize(DimenUtils.dpToPx(32f, metrics), DimenUtils.dpToPx(19f, metrics))
                }
                TintUtils.setTextTint(badge, ThemeColorManager.getInstance().getWhiteColor(ThemeColors.getSideBadgeFontColor()), ThemeColorManager.getInstance().getWhiteColor(ThemeColors.getSideBadgeFontColor()))
                TintUtils.tintViewBackground(ThemeColorManager.getInstance().getBlack20Color(ThemeColors.getBorderStyleColor()), badge, ThemeColorManager.getInstance().getBlack20Color(ThemeColors.getBorderStyleColor()))
            } else {
                badge.visibility = View.GONE
            }
            boundPosition = position
        }

        companion object {
            /**
             * The drawable value that means no icon.
             */
            const val DEFAULT_VALUE = 0
        }
    }


    /**
     * Header row for title items. showTitle is true for view type 2 and false for type 20. It has
     * no click listener and no selected look.
     */
    class SectionHeaderViewHolder(view: View, val items: List<SideBarItem>, val showTitle: Boolean) : BaseViewHolder(view) {

        val title = view.findViewById<TextView>(IdRes.sidebar_section_header_title)

        init {
            val metrics = AppContextHolder.context.getResources().displayMetrics
            val headerBackground = GradientDrawable().apply {
                setColor(ThemeColorManager.getInstance().getWhiteColor(view.context.resources.getColor(ColorIds.sidebar_item_background)))
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            val borderLine = GradientDrawable().apply {
                setStroke(DimenUtils.dpToPx(1f, metrics), Color.parseColor("#e5e5e5"))
            }
            val layerDrawableArray = arrayOf(headerBackground, borderLine)
            val layerDrawable = LayerDrawable(layerDrawableArray).apply {
                setLayerInset(1, DimenUtils.dpToPx(-3f, metrics), 0, DimenUtils.dpToPx(-3f, metrics), DimenUtils.dpToPx(-3f, metrics))
            }
            view.background = layerDrawable
        }

        override fun bind(position: Int) {
            // For type 20 rows showTitle is false, so a no-content header never gets item text.
            if (showTitle) {
                title.text = items[position].sideBarTitle
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
        }
    }

    /**
     * Category row at one of three nesting levels chosen by style: 1 is top level, 2 is child and
     * 3 is grandchild, each with its own background colors. It shows the expanded state from the
     * item's expend flag and keeps its position in both boundPosition and currentPosition. For
     * accessibility it numbers itself from the first CategorySideBarItem in the list.
     */
    class CategoryViewHolder(view: View, items: List<SideBarItem>, expandedIndexes: MutableList<Int>, itemListener: ItemListener?, navigationListener: NavigationListener?, style: Int, isFirst: Boolean) : BaseItemViewHolder(view, items, expandedIndexes, itemListener, navigationListener) {

        var boundPosition: Int = 0
        val style: Int
        val allItems: List<SideBarItem>
        var categoryIndex: Int = 0
        val barView: TextView

        init {
            this.style = style
            allItems = items
            barView = view.findViewById(IdRes.sidebar_item_selected_bar)
            // Style 1 has distinct selected and white normal backgrounds; styles 2 and 3 use one
            // color for both states, so selection does not change their background.
            if (style == 1) {
                TintUtils.tintViewBackground(view.context.resources.getColor(ColorIds.sidebar_item_selected_background, view.context.theme), view, view.context.resources.getColor(ColorRes.cms_color_white, view.context.theme))
            } else if (style == 2) {
                TintUtils.tintViewBackground(view.context.resources.getColor(ColorRes.cms_color_black_350, view.context.theme), view, view.context.resources.getColor(ColorRes.cms_color_black_350, view.context.theme))
            } else if (style == 3) {
                TintUtils.tintViewBackground(view.context.resources.getColor(ColorRes.cms_color_black_865, view.context.theme), view, view.context.resources.getColor(ColorRes.cms_color_black_865, view.context.theme))
            }
            // Stored in the clickListener field rather than set on the view, which keeps the
            // MultiClickListener from BaseItemViewHolder.
            clickListener = CustomLinkClickListener(this, style, isFirst, view)

            ownerHolder = this
            // Scans the list once at creation for the first CategorySideBarItem; if there is none,
            // categoryIndex stays 0. Later changes to the list do not move it.
            for (i in allItems.indices) {
                if (allItems[i] is CategorySideBarItem) {
                    categoryIndex = i
                    break
                }
            }
        }

        /**
         * Keeps currentPosition in step so getExpandedCount counts from this row.
         */
        override fun setPosition(position: Int) {
            boundPosition = position
            currentPosition = position
        }

        override fun bind(position: Int) {
            // Example: with the first category at index 5 and this row at 8, the description is
            // the category text followed by 3.
            val index = position - categoryIndex
            itemView.contentDescription = AppContextHolder.context.getString(StringRes.content_des_sidebar_category) + index
            title.text = allItems[position].sideBarTitle

            // Type 18 rows may wrap to two lines; other rows stay on one line.
            if (itemViewType == 18) {
                title.maxLines = 2
            } else {
                title.setSingleLine()
            }

            if (allItems[position].drawable != 0) {
                icon.setImageResource(allItems[position].drawable)
                icon.setIconSize(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getBorderStyleColor(), ColorRes.default_sub_theme_color), blackColor)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            if (!allItems[position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
                TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme), barView, itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme))
            } else {
                arrow.visibility = View.GONE
                TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), barView, itemView.context.resources.getColor(ColorRes.transparent, itemView.context.theme))
            }

            // expend sets the arrow direction. For style 1 it also makes the normal background
            // match the selected one, so an expanded top row stays highlighted.
            if (allItems[position].expend) {
                if (style == 1) {
                    TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorIds.sidebar_item_selected_background, itemView.context.theme), itemView, itemView.context.resources.getColor(ColorIds.sidebar_item_selected_background, itemView.context.theme))
                }
                arrow.setImageDrawable(getUpArrowDrawable())
            } else {
                if (style == 1) {
                    TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorIds.sidebar_item_selected_background, itemView.context.theme), itemView, itemView.context.resources.getColor(ColorRes.cms_color_white, itemView.context.theme))
                }
                arrow.setImageDrawable(getDownArrowDrawable())
            }

            // Positive numbers are shown as tags and zero or negative numbers hide the badge.
            // Other text is tried as a BadgeType name: "Promotion" shows the localized promote
            // string, "None" hides the badge, and text that names no constant is shown verbatim.
            if (allItems[position].badge != null) {
                var num: Int? = null
                try {
                    num = Integer.parseInt(allItems[position].badge)
                } catch (e: NumberFormatException) {
                    Log.e("NormalViewHolder", "isNumber failed$e", e)
                }

                if (num != null) {
                    if (num > 0) {
                        badge.text = allItems[position].badge
                        badge.visibility = View.VISIBLE
                        TintUtils.applyGeneralTagBackground(badge)
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    try {
                        // valueOf throws IllegalArgumentException for an unknown name, and that
                        // exception is the test; the early return therefore has to record the
                        // position itself.
                        BadgeType.valueOf(allItems[position].badge!!)
                    } catch (e: IllegalArgumentException) {
                        badge.text = allItems[position].badge
                        badge.visibility = View.VISIBLE
                        TintUtils.applyGeneralTagBackground(badge)
                        boundPosition = position
                        currentPosition = position
                        return
                    }

                    when (BadgeType.valueOf(allItems[position].badge!!)) {
                        BadgeType.None -> badge.visibility = View.GONE
                        BadgeType.Promotion -> {
                            badge.text = AppContextHolder.context.getResources().getString(StringIds.sidebar_badge_promote)
                            badge.visibility = View.VISIBLE
                            TintUtils.applyGeneralTagBackground(badge)
                        }
                        BadgeType.PromotionAndFreeGift -> {
                            badge.text = AppContextHolder.context.getResources().getString(StringIds.sidebar_badge_promote_and_freegift)
                            badge.visibility = View.VISIBLE
                            TintUtils.applyGeneralTagBackground(badge)
                        }
                        BadgeType.FreeGift -> {
                            badge.text = AppContextHolder.context.getResources().getString(StringIds.sidebar_badge_freegift)
                            badge.visibility = View.VISIBLE
                            TintUtils.applyGeneralTagBackground(badge)
                        }
                        else -> {
                        }
                    }
                }
            } else {
                badge.visibility = View.GONE
            }
            // Both fields are written so click handling and getExpandedCount see this row.
            boundPosition = position
            currentPosition = position
        }
    }

    /**
     * Row for SideBarActivity items. It shows icon, arrow and an up or down arrow from expend, and
     * stores a CategoryClickListener in clickListener. allItems and itemList point to the same
     * list passed at creation.
     */
    class ExpandableViewHolder(view: View, items: List<SideBarItem>, expandedIndexes: MutableList<Int>, itemListener: ItemListener?, navigationListener: NavigationListener?) : BaseItemViewHolder(view, items, expandedIndexes, itemListener, navigationListener) {
        var allItems: List<SideBarItem>? = null

        init {
            allItems = items
            ownerHolder = this
            title.setSingleLine()
            clickListener = CategoryClickListener(this, view)
        }

        /**
         * Leaves the badge and the selected bar as NormalViewHolder's constructor set them.
         */
        override fun bind(position: Int) {
            title.text = itemList[position].sideBarTitle

            if (itemList[position].drawable != 0) {
                icon.setImageResource(itemList[position].drawable)
                icon.setIconSize(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getBorderStyleColor(), ColorRes.default_sub_theme_color), blackColor)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            // For items without sub-items the arrow is hidden, but its drawable is still swapped
            // below.
            if (!allItems!![position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            if (allItems!![position].expend) {
                arrow.setImageDrawable(getUpArrowDrawable())
            } else {
                arrow.setImageDrawable(getDownArrowDrawable())
            }
            // Only currentPosition is written; the inherited position field is not updated here
            // because setPosition is not called.
            currentPosition = position
        }
    }

    /**
     * Shared base for expandable rows. It gives them the shared expandedIndexes list, the item
     * listener, a currentPosition that bind must keep current, a clickListener slot that
     * subclasses fill, and the arrow drawables.
     */
    open class BaseItemViewHolder(view: View, itemList: List<SideBarItem>, val expandedIndexes: MutableList<Int>, val itemListener: ItemListener?, @JvmField val navigationListener: NavigationListener?) : NormalViewHolder(view, itemList, navigationListener) {

        val itemList: List<SideBarItem>
        var currentPosition: Int = 0
        var clickListener: View.OnClickListener? = null
        /**
         * Subclasses set this to themselves in their constructors.
         */
        var ownerHolder: BaseItemViewHolder? = null

        init {
            this.itemList = itemList
            // Built while the base constructor runs, before any subclass constructor, so
            // clickListener and ownerHolder are still null here and are filled in afterwards. It
            // replaces NormalViewHolder's click listener on the view.
            val listener = MultiClickListener(1, this, itemList)
            view.setOnClickListener(listener)
        }

        // The bound re-reads the growing total, so children of expanded children are counted too.
        fun getExpandedCount(): Int {
            // Requires the shown descendants of this row to sit directly after currentPosition in
            // itemList. Example: the row has 3 children and the second child is expanded with 2 of
            // its own, so the total grows to 5 during the loop and offsets 1 to 5 are checked. If
            // the list ends before the total is reached, the index throws.
            var totalCount = itemList[currentPosition].nextList?.size ?: 0
            var i = 1
            while (i <= totalCount) {
                if (itemList[currentPosition + i].expend) {
                    totalCount += itemList[currentPosition + i].nextList?.size ?: 0
                }
                i++
            }
            return totalCount
        }

        fun getDownArrowDrawable(): Drawable {
            // Loads a new drawable from the application resources on each call and tints both of
            // its states black; the up version below differs only in the icon.
            val drawable = AppContextHolder.context.getResources().getDrawable(DrawableResources.icon_common_downarrow)
            TintUtils.tintDrawable(drawable, itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme))
            return drawable
        }

        fun getUpArrowDrawable(): Drawable {
            val drawable = AppContextHolder.context.getResources().getDrawable(DrawableResources.icon_common_uparrow)
            TintUtils.tintDrawable(drawable, itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme))
            return drawable
        }

    }

    /**
     * Header for SideBarCategoryItem rows; view type 16 is produced only for that class, so the
     * check in bind passes for every row routed here.
     */
    class TitleViewHolder(view: View) : DefaultClickHandler.BaseViewHolder(view) {
        lateinit var title: TextView
        lateinit var items: List<SideBarItem>

        override fun bind(position: Int) {
            if (items[position] is SideBarCategoryItem) {
                val item = items[position] as SideBarCategoryItem
                title.text = item.sideBarTitle
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
        }
    }

    /**
     * Placeholder row for SideBarStringResItem items, the only class mapped to view type 24, so
     * the check in bind always passes here.
     */
    class EmptyViewHolder(view: View) : DefaultClickHandler.BaseViewHolder(view) {
        lateinit var title: TextView
        lateinit var items: List<SideBarItem>

        override fun bind(position: Int) {
            if (items[position] is SideBarStringResItem) {
                title.text = items[position].sideBarTitle
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
        }
    }

    /**
     * Row for SideBarBarcodeItem items. It binds like NormalViewHolder without badge or bar
     * handling, and a SubMenuClickListener replaces the parent's click listener.
     */
    class LeafItemViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : NormalViewHolder(view, items, navigationListener) {

        var boundPosition: Int = 0
        var rowItems: List<SideBarItem>? = null

        init {
            rowItems = items
            title.setSingleLine()
            view.setOnClickListener(SubMenuClickListener(this, navigationListener, view))
        }

        /**
         * There is no badge or selected-bar handling here.
         */
        override fun bind(position: Int) {
            title.text = rowItems!![position].sideBarTitle
            if (rowItems!![position].drawable != 0) {
                icon.setImageResource(rowItems!![position].drawable)
                icon.setIconSize(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getBorderStyleColor(), ColorRes.default_sub_theme_color), blackColor)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            if (!rowItems!![position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
            boundPosition = position
        }

        override fun setPosition(position: Int) {
            boundPosition = position
        }
    }


    /**
     * Row for SideBarAddLineItem items. It is visible only when a stored preference holds a
     * non-empty value, and an AddToLineClickListener replaces the parent's click listener.
     */
    class ChildItemViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : NormalViewHolder(view, items, navigationListener) {

        val childItems: List<SideBarItem>?
        val barView: TextView
        var childPosition: Int = 0
        /**
         * Taken from the inflated layout params so the row can return to its original height after
         * being collapsed to 0.
         */
        private val rowHeight: Int = view.layoutParams.height

        init {
            this.childItems = items
            barView = view.findViewById(IdRes.sidebar_item_selected_bar)
            title.setSingleLine()
            view.setOnClickListener(AddToLineClickListener(this, navigationListener, view))
        }

        override fun setPosition(position: Int) {
            childPosition = position
        }

        override fun bind(position: Int) {
            title.text = childItems!![position].sideBarTitle
            TintUtils.tintViewBackground(itemView.context.resources.getColor(ColorRes.cms_color_black, itemView.context.theme), barView, ThemeColorManager.getInstance().getWhiteColor(Color.parseColor("#00000000")))

            if (childItems[position].drawable != 0) {
                icon.setImageResource(childItems[position].drawable)

                // The icon uses the static blackColor for both arguments.
                icon.setIconSize(blackColor, blackColor)

                icon.visibility = View.VISIBLE
            } else {

                icon.visibility = View.GONE
            }

            // Read on every bind, so a change to the stored value shows at the next rebind. Hiding
            // sets both GONE and a height of 0 so the row takes no space, and showing restores
            // rowHeight.
            val crmCode = SharedPreferencesWrapper(itemView.context).prefs.getString("com.torlanix.shop.onlineCRMCode", null)

            if (crmCode != null && "" != crmCode) {
                itemView.visibility = View.VISIBLE
                val params = itemView.layoutParams
                params.height = rowHeight
                itemView.layoutParams = params
            } else {
                itemView.visibility = View.GONE
                val params = itemView.layoutParams
                params.height = 0
                itemView.layoutParams = params
            }
            childPosition = position


        }

    }

    /**
     * Row for SideBarInfoItem items. It binds through NormalViewHolder and then sets an
     * accessibility description from the item's page type; a CompositeClickListener replaces the
     * parent's click listener.
     */
    class ArticleViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : NormalViewHolder(view, items, navigationListener) {

        var navigationListener: NavigationListener? = null
        var boundPosition: Int = 0
        var rowItems: List<SideBarItem>? = null

        init {

            rowItems = items

            this.navigationListener = navigationListener
            view.setOnClickListener(CompositeClickListener(2, this, view))
        }

        override fun setPosition(position: Int) {
            boundPosition = position
        }

        override fun bind(position: Int) {
            // super.bind ends with setPosition, which this class overrides, so boundPosition is
            // set rather than position.
            super.bind(position)
            val item = rowItems!![position]
            // Starts empty, so a recycled row whose item is not an article, album or video loses
            // any earlier description.
            var contentDesString = ""
            if (item is SideBarInfoItem) {
                if (PageType.Article.equals(item.infoType)) {
                    contentDesString = AppContextHolder.context.getString(StringRes.content_des_sidebar_article)
                } else if (PageType.Album.equals(item.infoType)) {
                    contentDesString = AppContextHolder.context.getString(StringRes.content_des_sidebar_album)
                } else if (PageType.Video.equals(item.infoType)) {
                    contentDesString = AppContextHolder.context.getString(StringRes.content_des_sidebar_video)
                }
            }
            itemView.contentDescription = contentDesString
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }

    }

    /**
     * Row for EmptySideBarItem that hosts a FrequentlyUsedView. The wallet listener is attached
     * once at creation, and bind has nothing to change per position.
     */
    class FrequentlyUsedViewHolder(view: View, val items: List<SideBarItem>, walletListener: PageTypeListener?) : DefaultClickHandler.BaseViewHolder(view) {

        init {
            view.findViewById<FrequentlyUsedView>(IdRes.sidebar_frequently_used_item).setOnWalletItemClick(walletListener)
        }

        override fun bind(position: Int) {
            // nothing
        }

        override fun setSelectedState(isSelected: Boolean) {
            // nothing
        }

    }

    /**
     * Language row: every field except position is filled by onCreateViewHolder after
     * construction.
     */
    class SwitchLangViewHolder(view: View) : DefaultClickHandler.BaseViewHolder(view) {
        var navigationListener: NavigationListener? = null
        lateinit var items: List<SideBarItem>
        lateinit var selectedLang: TextView
        lateinit var title: TextView
        lateinit var rowView: View
        @JvmField
        var position: Int = 0

        override fun bind(position: Int) {
            // Stored first, so the ClickHandler made below is built with a holder that already
            // points at this row.
            this.position = position
            // The selected-language view is looked up again on every bind.
            selectedLang = rowView.findViewById(IdRes.sidebar_item_selected_lang)
            title.text = items[this.position].sideBarTitle
            // Built from the current language settings on each bind, so a changed language shows
            // at the next rebind.
            selectedLang.text = LocaleCurrencyHelper.getLanguageDisplayName(LanguageSettings(rowView.context))
            rowView.setOnClickListener(ClickHandler(this, 3))
        }

        override fun setSelectedState(isSelected: Boolean) {
            setUnderline(title, isSelected)
        }
    }

    /**
     * Currency row, built like the language row; its click opens navigation directly instead of
     * going through a ClickHandler.
     */
    class SwitchCurrencyViewHolder(view: View) : DefaultClickHandler.BaseViewHolder(view) {
        var navigationListener: NavigationListener? = null
        lateinit var items: List<SideBarItem>
        lateinit var title: TextView
        lateinit var rowView: View
        @JvmField
        var position: Int = 0

        override fun bind(position: Int) {
            this.position = position
            val selectedCurrency = rowView.findViewById<TextView>(IdRes.sidebar_item_selected_currency)
            title.text = items[this.position].sideBarTitle
            val ces = LanguageSettings(rowView.context)
            // The switchCurrency2 value and the currency display name are joined with one space,
            // both read fresh on each bind.
            selectedCurrency.text = String.format("%s %s", ces.switchCurrency2, LocaleCurrencyHelper.getCurrencyDisplayName(ces))
            // Same as the language row: opens the currency switch page, then tracks the row.
            rowView.setOnClickListener {
                // In this lambda, this is the holder, so items and position are read when the
                // click happens, not when the listener was set.
                val item = items[this.position]
                // A null navigateName is sent as an empty string; with no listener set, the click
                // does nothing.
                navigationListener?.onNavigate(this.position, item.navigateName.orEmpty(), null)
                navigationListener?.onTrack(rowView.context.getString(app.promotion.StringRes2.fa_side_bar_nav_menu), null, item.sideBarTitle, null)
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
            setUnderline(title, isSelected)
        }
    }

    class SubCategoryViewHolder(view: View, items: List<SideBarItem>, navigationListener: NavigationListener?) : NormalViewHolder(view, items, navigationListener) {

        var boundPosition: Int = 0
        var rowItems: List<SideBarItem>? = null

        init {
            rowItems = items
            title.setSingleLine()
            view.setOnClickListener(ChildMenuClickListener(this, navigationListener, view))
        }

        override fun bind(position: Int) {
            title.text = rowItems!![position].sideBarTitle
            if (rowItems!![position].drawable != 0) {
                icon.setImageResource(rowItems!![position].drawable)
                icon.setIconSize(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getBorderStyleColor(), ColorRes.default_sub_theme_color), blackColor)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            if (!rowItems!![position].nextList.isNullOrEmpty()) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
            boundPosition = position
        }

        override fun setPosition(position: Int) {
            boundPosition = position
        }
    }

    companion object {

        @JvmField
        var selectedPosition = -1
        @JvmField
        var blackColor = 0

        @JvmStatic
        fun setUnderline(title: TextView, isSelected: Boolean) {
            if (isSelected) {
                title.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                title.paintFlags = title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                title.paintFlags = 0
                if (title.paintFlags and Paint.UNDERLINE_TEXT_FLAG == Paint.UNDERLINE_TEXT_FLAG) {
                    title.paintFlags = title.paintFlags xor Paint.UNDERLINE_TEXT_FLAG
                }
            }

            title.paint.setAntiAlias(true)
        }


    }


    /**
     * Host callback for expandable rows; the adapter only passes it to BaseItemViewHolder
     * subclasses and calls none of its methods itself.
     */
    interface ItemListener {
        fun onItemSelected(listPosition: Int, item: SideBarItem, list: List<SideBarItem>, expandedPos: Int)

        fun onCompleted()

        fun onItemMoved(from: Int, to: Int)
    }

    /**
     * Host callback for navigation and analytics. In this adapter only the currency row calls it
     * directly; other rows hand it to their click listeners.
     */
    interface NavigationListener {
        /**
         * Receives the row position, the item's navigate name and an optional bundle; the currency
         * row passes null for the bundle.
         */
        fun onNavigate(position: Int, navigatorName: String, bundle: Bundle?)

        /**
         * The currency row passes the side menu string as the category and the item title as the
         * label, with null action and value.
         */
        fun onTrack(category: String, action: String?, label: String?, value: String?)
    }
}
