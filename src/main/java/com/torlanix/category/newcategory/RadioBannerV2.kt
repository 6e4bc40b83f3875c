/*
 * A ConstraintLayout banner with three image buttons for choosing how a product list is laid out.
 * A click on an icon goes to setCheckedMode, which passes the matching LayoutMode to the
 * registered listener and then tints the icons so only one looks checked. When config turns layout
 * mode switching off, the banner hides itself and every request is forced to GRID. Icons do
 * nothing on click until setRadioBannerOnClickListener is called.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.image.lazyFindView
import app.order.LayoutMode
import app.order2.ListMode
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.base.config.ConfigManager

class RadioBannerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These views are found lazily on first access, which comes after init has inflated the layout
     * that holds them.
     */
    private val modeLargeImage: ImageView by lazyFindView(IdResources.listmode_large, this)
    private val modeSmallImage: ImageView by lazyFindView(IdResources.listmode_middle, this)
    private val modeListImage: ImageView by lazyFindView(IdResources.listmode_small, this)

    // Without layout mode switching only the grid is offered and the banner stays hidden
    private val isGridOnly: Boolean = !ConfigManager.isLayoutModeSwitchEnabled

    init {
        // attachToRoot is true, so the inflated children go straight into this view, where
        // lazyFindView looks for them.
        LayoutInflater.from(context)
            .inflate(LayoutIds.radiobanner_layout_v2, this, true)

        if (isGridOnly) {
            visibility = View.GONE
        }
    }

    /**
     * As a fun interface, a listener can be passed as a lambda.
     */
    fun interface OnModeChangedListener {
        fun onModeChanged(orientation: LayoutMode)
    }

    private var clickListener: OnModeChangedListener? = null

    /**
     * Each branch gives the checked tint to one icon and the unchecked tint to the other two.
     */
    private fun setCheckedModeButtonStyle(mode: ListMode) {
        when (mode) {
            ListMode.b -> {
                setCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }

            ListMode.s -> {
                setUnCheckedStyle(modeLargeImage)
                setCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }

            ListMode.l -> {
                setUnCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setCheckedStyle(modeListImage)
            }
        }
    }

    private fun setCheckedStyle(imageView: ImageView) {
        imageView.imageTintList =
            ColorStateList.valueOf(context.getColor(ColorRes2.cms_text_default_color))
    }

    private fun setUnCheckedStyle(imageView: ImageView) {
        imageView.imageTintList = ColorStateList.valueOf(context.getColor(ColorRes2.cms_color_black_40))
    }

    /**
     * In grid-only mode the argument is ignored, so setCheckedMode(ListMode.l) still reports GRID
     * and checks the ListMode.s icon. The listener is called before the icons are restyled. With
     * no listener set, only the tint changes.
     */
    fun setCheckedMode(mode: ListMode) {
        if (isGridOnly) {
            clickListener?.onModeChanged(LayoutMode.GRID)
            setCheckedModeButtonStyle(ListMode.s)
            return
        }

        when (mode) {
            ListMode.b -> {
                clickListener?.onModeChanged(LayoutMode.LARGE)
                setCheckedModeButtonStyle(ListMode.b)
            }

            ListMode.s -> {
                clickListener?.onModeChanged(LayoutMode.GRID)
                setCheckedModeButtonStyle(ListMode.s)
            }

            ListMode.l -> {
                clickListener?.onModeChanged(LayoutMode.LIST)
                setCheckedModeButtonStyle(ListMode.l)
            }
        }
    }

    /**
     * A second call replaces the earlier listener. The clicks are wired here and not in init, so
     * the icons stay inert until a listener exists.
     */
    fun setRadioBannerOnClickListener(clickListener: OnModeChangedListener) {
        this.clickListener = clickListener
        modeLargeImage.setOnClickListener { setCheckedMode(ListMode.b) }
        modeSmallImage.setOnClickListener { setCheckedMode(ListMode.s) }
        modeListImage.setOnClickListener { setCheckedMode(ListMode.l) }
    }
}
